/*
 * Supplies VehicleCheckListViewModel instances for Dagger by taking a repository and a cache from
 * two Providers and passing them to the constructor. create and the public constructor give the
 * same result.
 */
package sysalio.techonly.sdk.endbookingcheck;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VehicleCheckListViewModelFactory implements Factory<VehicleCheckListViewModel> {

    /**
     * The providers are stored rather than resolved, so the dependencies are fetched again on
     * every get.
     */
    private final Provider<MiniSharingRepository> repositoryProvider;
    private final Provider<LiveDataStore> cacheProvider;

    public VehicleCheckListViewModelFactory(
        Provider<MiniSharingRepository> repositoryProvider,
        Provider<LiveDataStore> cacheProvider
    ) {
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
    }

    public static VehicleCheckListViewModelFactory create(
        Provider<MiniSharingRepository> repositoryProvider,
        Provider<LiveDataStore> cacheProvider
    ) {
        return new VehicleCheckListViewModelFactory(repositoryProvider, cacheProvider);
    }

    @Override
    public VehicleCheckListViewModel get() {
        // Each call builds a new view model; whether the repository and cache are shared depends
        // on how the providers are scoped.
        return new VehicleCheckListViewModel(repositoryProvider.get(), cacheProvider.get());
    }
}
