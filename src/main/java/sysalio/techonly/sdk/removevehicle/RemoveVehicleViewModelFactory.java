/*
 * Dagger factory that builds a new RemoveVehicleViewModel on each get call, pulling the repository
 * from its provider at that moment.
 */
package sysalio.techonly.sdk.removevehicle;

import dagger.internal.Factory;
import javax.inject.Provider;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;

public final class RemoveVehicleViewModelFactory implements Factory<RemoveVehicleViewModel> {
    private final Provider<MiniSharingRepository> repositoryProvider;

    public RemoveVehicleViewModelFactory(Provider<MiniSharingRepository> sharingRepositoryProvider) {
        this.repositoryProvider = sharingRepositoryProvider;
    }

    /**
     * Static helper equivalent to the constructor, taking the same provider.
     */
    public static RemoveVehicleViewModelFactory create(Provider<MiniSharingRepository> sharingRepositoryProvider) {
        return new RemoveVehicleViewModelFactory(sharingRepositoryProvider);
    }

    /**
     * No instance is cached here.
     */
    @Override
    public RemoveVehicleViewModel get() {
        return new RemoveVehicleViewModel(repositoryProvider.get());
    }
}
