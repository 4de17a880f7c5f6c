/*
 * A Dagger factory that builds a new SignUpViewModel on every get call from six injected
 * providers. The SignUpUseCase and AppLockUseCase providers are passed through unresolved, so the
 * view model receives providers rather than instances. The other four providers are resolved at
 * each get call. create and the constructor are equivalent, and the fields only store the
 * providers.
 */
package com.garvevik.mtools.signup;

import sysalio.techonly.sdk.livedatastore.BookingStorage;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.minifragment.AppLockUseCase;
import sysalio.techonly.sdk.account.UserAccountRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignupComponentProvider implements Factory<SignUpViewModel> {
  private final Provider<AppLockUseCase> accountProvider;

  private final Provider<LiveDataStore> analyticsProvider;

  private final Provider<BookingStorage> networkProvider;

  private final Provider<UserAccountRepository> settingsProvider;

  private final Provider<SignUpUseCase> sessionProvider;

  private final Provider<SignUpViewController> configProvider;

  /**
   * The constructor's parameter order differs from the field declaration order. create passes its
   * arguments in this same constructor order.
   */
  public SignupComponentProvider(Provider<SignUpUseCase> sessionProvider, Provider<AppLockUseCase> accountProvider, Provider<UserAccountRepository> settingsProvider, Provider<LiveDataStore> analyticsProvider, Provider<BookingStorage> networkProvider, Provider<SignUpViewController> configProvider) {
    this.sessionProvider = sessionProvider;
    this.accountProvider = accountProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.networkProvider = networkProvider;
    this.configProvider = configProvider;
  }

  public static SignupComponentProvider create(Provider<SignUpUseCase> sessionProvider, Provider<AppLockUseCase> accountProvider, Provider<UserAccountRepository> settingsProvider, Provider<LiveDataStore> analyticsProvider, Provider<BookingStorage> networkProvider, Provider<SignUpViewController> configProvider) {
    return new SignupComponentProvider(sessionProvider, accountProvider, settingsProvider, analyticsProvider, networkProvider, configProvider);
  }

  @Override
  public SignUpViewModel get() {
    // The arguments must follow SignUpViewModel's constructor order: the two providers first, then
    // the repository, LiveDataStore, BookingStorage and view controller instances. These four
    // providers are asked again on every get call, so whether instances are shared depends on how
    // those providers are scoped.
    return new SignUpViewModel(
        sessionProvider,
        accountProvider,

        settingsProvider.get(),
        analyticsProvider.get(),
        networkProvider.get(),
        configProvider.get());
  }
}
