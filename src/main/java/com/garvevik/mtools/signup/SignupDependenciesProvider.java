/*
 * A Dagger factory that builds a new SignUpUseCase on every get call. It resolves six providers
 * and passes the resulting instances to the SignUpUseCase constructor. Nothing is cached here, so
 * every call asks each provider again.
 */
package com.garvevik.mtools.signup;

import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.livedatastore.BookingStorage;
import sysalio.techonly.sdk.auth.AccessTokenManager;
import sysalio.techonly.sdk.screenstate.UserSdkScreensStateMachine;
import sysalio.techonly.sdk.network.ErrorResponseInterceptor;
import sysalio.techonly.sdk.reactive.UserAccount;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignupDependenciesProvider implements Factory<SignUpUseCase> {
  private final Provider<AccessTokenManager> loginProvider;

  private final Provider<ErrorResponseInterceptor> profileProvider;

  private final Provider<UserAccountRepository> policyProvider;

  private final Provider<UserSdkScreensStateMachine> sessionProvider;

  private final Provider<BookingStorage> configProvider;

  private final Provider<UserAccount> userProvider;

  /**
   * Field names do not follow their types; for example, loginProvider holds the AccessTokenManager
   * provider. What matters is the position in which each provider is passed.
   */
  public SignupDependenciesProvider(Provider<UserAccount> userProvider, Provider<ErrorResponseInterceptor> profileProvider, Provider<AccessTokenManager> loginProvider, Provider<UserAccountRepository> policyProvider, Provider<UserSdkScreensStateMachine> sessionProvider, Provider<BookingStorage> configProvider) {
    this.userProvider = userProvider;
    this.profileProvider = profileProvider;
    this.loginProvider = loginProvider;
    this.policyProvider = policyProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static SignupDependenciesProvider create(Provider<UserAccount> userProvider, Provider<ErrorResponseInterceptor> profileProvider, Provider<AccessTokenManager> loginProvider, Provider<UserAccountRepository> policyProvider, Provider<UserSdkScreensStateMachine> sessionProvider, Provider<BookingStorage> configProvider) {
    return new SignupDependenciesProvider(userProvider, profileProvider, loginProvider, policyProvider, sessionProvider, configProvider);
  }

  @Override
  public SignUpUseCase get() {
    // The order is the SignUpUseCase constructor order: UserAccount, ErrorResponseInterceptor,
    // AccessTokenManager, UserAccountRepository, UserSdkScreensStateMachine, BookingStorage.
    // Providers are asked left to right, so if one throws, the later ones are never asked and no
    // use case is built.
    return new SignUpUseCase(
        userProvider.get(),
        profileProvider.get(),
        loginProvider.get(),
        policyProvider.get(),
        sessionProvider.get(),
        configProvider.get());
  }
}
