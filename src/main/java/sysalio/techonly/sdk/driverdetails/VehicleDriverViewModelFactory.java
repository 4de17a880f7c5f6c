package sysalio.techonly.sdk.driverdetails;

import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;

/**
 * Builds a new view model on every get(), fetching the repository from the provider each time
 * rather than holding one.
 */
public final class VehicleDriverViewModelFactory implements sysalio.techonly.sdk.td.c<VehicleDriverViewModel> {
    private final sysalio.techonly.sdk.ze.a<MiniSharingRepository> miniSharingRepositoryProvider;

    public VehicleDriverViewModelFactory(sysalio.techonly.sdk.ze.a<MiniSharingRepository> provider) {
        this.miniSharingRepositoryProvider = provider;
    }

    public static VehicleDriverViewModelFactory create(sysalio.techonly.sdk.ze.a<MiniSharingRepository> provider) {
        return new VehicleDriverViewModelFactory(provider);
    }

    @Override
    public VehicleDriverViewModel get() {
        return new VehicleDriverViewModel(miniSharingRepositoryProvider.get());
    }
}
