/*
 * Dagger factory that gives each PolicyViewModel a repository taken from the injected provider at
 * that moment.
 */
package sysalio.techonly.sdk.policies;

import sysalio.techonly.sdk.account.UserAccountRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PolicyViewModelFactory implements Factory<PolicyViewModel> {

    private final Provider<UserAccountRepository> userRepositoryProvider;

    public PolicyViewModelFactory(Provider<UserAccountRepository> provider) {
        super();
        userRepositoryProvider = provider;
    }

    @Override
    public PolicyViewModel get() {
        // Builds a new view model and asks the provider for the repository again on every call.
        return new PolicyViewModel(userRepositoryProvider.get());
    }

    public static PolicyViewModelFactory create(Provider<UserAccountRepository> userRepositoryProvider) {
        return new PolicyViewModelFactory(userRepositoryProvider);
    }
}
