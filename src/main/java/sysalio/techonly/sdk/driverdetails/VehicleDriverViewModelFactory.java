/*
 * A dagger factory that builds a new VehicleDriverViewModel on every get(), taking the repository
 * from the provider at that call. create is a static shortcut for the constructor.
 */
package sysalio.techonly.sdk.driverdetails;

import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;

public final class VehicleDriverViewModelFactory implements dagger.internal.Factory<VehicleDriverViewModel> {
    private final javax.inject.Provider<MiniSharingRepository> miniSharingRepositoryProvider;

    public VehicleDriverViewModelFactory(javax.inject.Provider<MiniSharingRepository> provider) {
        this.miniSharingRepositoryProvider = provider;
    }

    public static VehicleDriverViewModelFactory create(javax.inject.Provider<MiniSharingRepository> provider) {
        return new VehicleDriverViewModelFactory(provider);
    }

    @Override
    public VehicleDriverViewModel get() {
        // Nothing is cached here, so two get() calls yield two separate view models.
        return new VehicleDriverViewModel(miniSharingRepositoryProvider.get());
    }
}
