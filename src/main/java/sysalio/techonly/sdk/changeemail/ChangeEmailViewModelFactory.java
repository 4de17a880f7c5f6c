/*
 * Dagger factory that builds a new ChangeEmailViewModel on each get call. It pulls the UserAccount
 * and MiniSharingRepository from their providers at that moment, not when the factory is built,
 * and create is a static shortcut for the constructor.
 */
package sysalio.techonly.sdk.changeemail;

import dagger.internal.Factory;
import javax.inject.Provider;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.reactive.UserAccount;

public final class ChangeEmailViewModelFactory implements Factory<ChangeEmailViewModel> {
    private final Provider<UserAccount> schedulerProvider;
    private final Provider<MiniSharingRepository> repositoryProvider;

    public ChangeEmailViewModelFactory(Provider<UserAccount> provider, Provider<MiniSharingRepository> provider2) {
        this.schedulerProvider = provider;
        this.repositoryProvider = provider2;
    }


    public static ChangeEmailViewModelFactory create(Provider<UserAccount> provider, Provider<MiniSharingRepository> provider2) {
        return new ChangeEmailViewModelFactory(provider, provider2);
    }


    @Override
    public ChangeEmailViewModel get() {
        // The providers are asked again on each call, so their scoping decides whether view models
        // share instances.
        return new ChangeEmailViewModel(this.schedulerProvider.get(), this.repositoryProvider.get());
    }
}
