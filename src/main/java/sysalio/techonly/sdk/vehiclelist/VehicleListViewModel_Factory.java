/*
 * Supplies VehicleListViewModel instances to Dagger, holding providers for the repository and the
 * in-memory cache and building a new view model from both on each get call.
 */
package sysalio.techonly.sdk.vehiclelist;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;

public final class VehicleListViewModel_Factory implements Factory<VehicleListViewModel> {

    private final Provider<MiniSharingRepository> vehiclesRepositoryProvider;

    private final Provider<LiveDataStore> inMemoryCacheProvider;

    public VehicleListViewModel_Factory(
            Provider<MiniSharingRepository> vehiclesRepositoryProvider,
            Provider<LiveDataStore> inMemoryCacheProvider) {
        this.vehiclesRepositoryProvider = vehiclesRepositoryProvider;
        this.inMemoryCacheProvider = inMemoryCacheProvider;
    }


    public static VehicleListViewModel_Factory create(Provider<MiniSharingRepository> vehiclesRepositoryProvider,
                                                      Provider<LiveDataStore> inMemoryCacheProvider) {
        return new VehicleListViewModel_Factory(vehiclesRepositoryProvider, inMemoryCacheProvider);
    }


    @Override
    public VehicleListViewModel get() {
        // Each call yields a separate view model; whether the repository and cache are shared
        // depends on how the providers are scoped.
        return new VehicleListViewModel(vehiclesRepositoryProvider.get(), inMemoryCacheProvider.get());
    }
}
