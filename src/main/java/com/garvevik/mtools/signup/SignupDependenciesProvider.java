package com.garvevik.mtools.signup;

import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.livedatastore.BookingStorage;
import sysalio.techonly.sdk.auth.AccessTokenManager;
import sysalio.techonly.sdk.feature.FeatureManager;
import sysalio.techonly.sdk.network.ErrorResponseInterceptor;
import sysalio.techonly.sdk.reactive.UserAccount;
import sysalio.techonly.sdk.td.c;
import sysalio.techonly.sdk.ze.a;

/**
 * Creates a new SignUpUseCase on every get() call. No instance is cached here.
 */
public final class SignupDependenciesProvider implements c<SignUpUseCase> {
  private final a<AccessTokenManager> loginProvider;

  private final a<ErrorResponseInterceptor> profileProvider;

  private final a<UserAccountRepository> policyProvider;

  private final a<FeatureManager> sessionProvider;

  private final a<BookingStorage> configProvider;

  private final a<UserAccount> userProvider;

  /**
   * The parameter order (user, profile, login, policy, session, config) is the order get() hands
   * values to SignUpUseCase. It differs from the field declaration order.
   */
  public SignupDependenciesProvider(a<UserAccount> userProvider, a<ErrorResponseInterceptor> profileProvider, a<AccessTokenManager> loginProvider, a<UserAccountRepository> policyProvider, a<FeatureManager> sessionProvider, a<BookingStorage> configProvider) {
    this.userProvider = userProvider;
    this.profileProvider = profileProvider;
    this.loginProvider = loginProvider;
    this.policyProvider = policyProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static SignupDependenciesProvider create(a<UserAccount> userProvider, a<ErrorResponseInterceptor> profileProvider, a<AccessTokenManager> loginProvider, a<UserAccountRepository> policyProvider, a<FeatureManager> sessionProvider, a<BookingStorage> configProvider) {
    return new SignupDependenciesProvider(userProvider, profileProvider, loginProvider, policyProvider, sessionProvider, configProvider);
  }

  @Override
  public SignUpUseCase get() {
    // get() is called on all six wrappers each time, in constructor argument order.
    return new SignUpUseCase(
        userProvider.get(),
        profileProvider.get(),
        loginProvider.get(),
        policyProvider.get(),
        sessionProvider.get(),
        configProvider.get());
  }
}
