package com.garvevik.mtools.signup;

import sysalio.techonly.sdk.livedatastore.BookingStorage;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.fragment.AccountComponent;
import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.td.c;
import sysalio.techonly.sdk.ze.a;

/**
 * Builds a new SignUpViewModel on every get() call from six injected a wrappers. No instance is
 * cached here.
 */
public final class SignupComponentProvider implements c<SignUpViewModel> {
  private final a<AccountComponent> accountProvider;

  private final a<LiveDataStore> analyticsProvider;

  private final a<BookingStorage> networkProvider;

  private final a<UserAccountRepository> settingsProvider;

  private final a<SignUpUseCase> sessionProvider;

  private final a<SignUpViewController> configProvider;

  /**
   * The parameter order (session, account, settings, analytics, network, config) differs from the
   * field order. create() passes them through in this same order.
   */
  public SignupComponentProvider(a<SignUpUseCase> sessionProvider, a<AccountComponent> accountProvider, a<UserAccountRepository> settingsProvider, a<LiveDataStore> analyticsProvider, a<BookingStorage> networkProvider, a<SignUpViewController> configProvider) {
    this.sessionProvider = sessionProvider;
    this.accountProvider = accountProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.networkProvider = networkProvider;
    this.configProvider = configProvider;
  }

  public static SignupComponentProvider create(a<SignUpUseCase> sessionProvider, a<AccountComponent> accountProvider, a<UserAccountRepository> settingsProvider, a<LiveDataStore> analyticsProvider, a<BookingStorage> networkProvider, a<SignUpViewController> configProvider) {
    return new SignupComponentProvider(sessionProvider, accountProvider, settingsProvider, analyticsProvider, networkProvider, configProvider);
  }

  @Override
  public SignUpViewModel get() {
    // The first two are passed as the a wrappers themselves. get() is called on the other four
    // each time this method runs.
    return new SignUpViewModel(
        sessionProvider,
        accountProvider,

        settingsProvider.get(),
        analyticsProvider.get(),
        networkProvider.get(),
        configProvider.get());
  }
}
