/*
 * Dagger factory for LoginViewModel: each get call draws the scheduler, repository and session
 * manager from their providers and builds a new view model from them. The providers are read at
 * get time, not in the constructor, so each dependency's own scoping decides whether instances are
 * shared between view models.
 */
package sysalio.techonly.sdk.login;

import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.auth.AccessTokenManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import sysalio.techonly.sdk.reactive.UserAccount;

public final class LoginViewModelFactory implements Factory<LoginViewModel> {
    private final Provider<UserAccountRepository> repository;
    private final Provider<AccessTokenManager> sessionManager;
    private final Provider<UserAccount> uiScheduler;

    public LoginViewModelFactory(Provider<UserAccount> uiScheduler, Provider<UserAccountRepository> repository, Provider<AccessTokenManager> sessionManager) {
        this.uiScheduler = uiScheduler;
        this.repository = repository;
        this.sessionManager = sessionManager;
    }

    public static LoginViewModelFactory create(Provider<UserAccount> uiScheduler, Provider<UserAccountRepository> repository, Provider<AccessTokenManager> sessionManager) {
        return new LoginViewModelFactory(uiScheduler, repository, sessionManager);
    }

    @Override
    public LoginViewModel get() {
        // The scheduler comes first, then the repository and the session manager, matching the
        // LoginViewModel constructor order rather than the order the fields are declared in.
        UserAccount userAccount = this.uiScheduler.get();
        UserAccountRepository userAccountRepository = this.repository.get();
        AccessTokenManager accessTokenManager = this.sessionManager.get();
        return new LoginViewModel(userAccount, userAccountRepository, accessTokenManager);
    }
}
