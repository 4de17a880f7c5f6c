package sysalio.techonly.sdk.verifyuser;

import dagger.internal.Factory;
import sysalio.techonly.sdk.account.UserAccountRepository;
import javax.inject.Provider;

/**
 * Builds view models for the password check. Each get() creates a new view model with the
 * UserAccountRepository the provider returns at that moment.
 */
public final class VerifyUserViewModelFactory implements Factory<VerifyUserViewModel> {
    private final Provider<UserAccountRepository> repositoryProvider;

    public VerifyUserViewModelFactory(Provider<UserAccountRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static VerifyUserViewModelFactory create(Provider<UserAccountRepository> repositoryProvider) {
        return new VerifyUserViewModelFactory(repositoryProvider);
    }

    @Override
    public VerifyUserViewModel get() {
        return new VerifyUserViewModel(this.repositoryProvider.get());
    }
}
