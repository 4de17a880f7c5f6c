package sysalio.techonly.sdk.emailverification;

import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.td.Factory;
import sysalio.techonly.sdk.ze.Provider;

/**
 * Builds a new VerificationViewModel on every get(), fetching the repository from the provider
 * each time.
 */
public final class VerificationViewModelFactory implements Factory<VerificationViewModel> {
    private final Provider<UserAccountRepository> userRepositoryProvider;

    public VerificationViewModelFactory(Provider<UserAccountRepository> provider) {
        this.userRepositoryProvider = provider;
    }

    /**
     * Static creation entry point, equivalent to calling the constructor.
     */
    public static VerificationViewModelFactory create(Provider<UserAccountRepository> provider) {
        return new VerificationViewModelFactory(provider);
    }

    @Override // sysalio.techonly.sdk.ze.Provider
    public VerificationViewModel get() {
        return new VerificationViewModel(this.userRepositoryProvider.get());
    }
}
