/*
 * Dagger factory for SignUpViewModel that holds three providers. Each get() asks every provider
 * once, in the constructor's argument order, and passes the results to a new view model, so each
 * call yields a separate instance.
 */
package sysalio.techonly.sdk.signup;

import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.auth.AccessTokenManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import sysalio.techonly.sdk.reactive.UserAccount;

public final class SignUpViewModelFactory implements Factory<SignUpViewModel> {
    private final Provider<UserAccountRepository> repository;
    private final Provider<AccessTokenManager> sessionManager;
    private final Provider<UserAccount> uiScheduler;

    /**
     * The parameter order puts the provider stored in uiScheduler first, ahead of repository and
     * sessionManager. Callers of this constructor and of create must pass the providers in that
     * order.
     */
    public SignUpViewModelFactory(Provider<UserAccount> uiScheduler, Provider<UserAccountRepository> repository, Provider<AccessTokenManager> sessionManager) {
        this.uiScheduler = uiScheduler;
        this.repository = repository;
        this.sessionManager = sessionManager;
    }

    public static SignUpViewModelFactory create(Provider<UserAccount> uiScheduler, Provider<UserAccountRepository> repository, Provider<AccessTokenManager> sessionManager) {
        return new SignUpViewModelFactory(uiScheduler, repository, sessionManager);
    }

    @Override
    public SignUpViewModel get() {
        return new SignUpViewModel(this.uiScheduler.get(), this.repository.get(), this.sessionManager.get());
    }
}
