/*
 * Dagger factory that builds a VerificationViewModel from a provided UserAccountRepository.
 */
package sysalio.techonly.sdk.emailverification;

import sysalio.techonly.sdk.account.UserAccountRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerificationViewModelFactory implements Factory<VerificationViewModel> {
    private final Provider<UserAccountRepository> userRepositoryProvider;

    public VerificationViewModelFactory(Provider<UserAccountRepository> provider) {
        this.userRepositoryProvider = provider;
    }

    public static VerificationViewModelFactory create(Provider<UserAccountRepository> provider) {
        return new VerificationViewModelFactory(provider);
    }

    @Override // javax.inject.Provider
    public VerificationViewModel get() {
        // Every get() asks the provider again and returns a new ViewModel, and nothing is cached.
        return new VerificationViewModel(this.userRepositoryProvider.get());
    }
}
