/*
 * Dagger factory for ResetPasswordViewModel: each get() takes a repository from the held provider
 * and builds a new view model around it.
 */
package sysalio.techonly.sdk.resetpassword;

import sysalio.techonly.sdk.account.UserAccountRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResetPasswordViewModelFactory implements Factory<ResetPasswordViewModel> {
    private final Provider<UserAccountRepository> repository;

    public ResetPasswordViewModelFactory(Provider<UserAccountRepository> repository) {
        this.repository = repository;
    }

    public static ResetPasswordViewModelFactory create(Provider<UserAccountRepository> repository) {
        return new ResetPasswordViewModelFactory(repository);
    }

    @Override
    public ResetPasswordViewModel get() {
        // Each call returns a new view model. Whether the repository is shared between them
        // depends on the provider.
        return new ResetPasswordViewModel(this.repository.get());
    }
}
