package sysalio.techonly.sdk.endbookingcheck;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.td.c;
import sysalio.techonly.sdk.ze.a;

/**
 * Each get() resolves both providers and builds a new view model. Nothing is cached here, so two
 * calls never share an instance or its state.
 */
public final class VehicleCheckListViewModelFactory implements c<VehicleCheckListViewModel> {

    private final a<MiniSharingRepository> repositoryProvider;
    private final a<LiveDataStore> cacheProvider;

    public VehicleCheckListViewModelFactory(
        a<MiniSharingRepository> repositoryProvider,
        a<LiveDataStore> cacheProvider
    ) {
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
    }

    public static VehicleCheckListViewModelFactory create(
        a<MiniSharingRepository> repositoryProvider,
        a<LiveDataStore> cacheProvider
    ) {
        return new VehicleCheckListViewModelFactory(repositoryProvider, cacheProvider);
    }

    @Override
    public VehicleCheckListViewModel get() {
        return new VehicleCheckListViewModel(repositoryProvider.get(), cacheProvider.get());
    }
}
