/*
 * Dagger factory that builds a new VehicleDetailsViewModel on each get call, from the repository
 * the Provider returns at that moment; create is a static shorthand for the constructor.
 */
package sysalio.techonly.sdk.vehicledetails;

import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VehicleDetailsViewModelFactory implements Factory<VehicleDetailsViewModel> {
    private final Provider<MiniSharingRepository> provider;

    public VehicleDetailsViewModelFactory(Provider<MiniSharingRepository> provider) {
        this.provider = provider;
    }

    public static VehicleDetailsViewModelFactory create(Provider<MiniSharingRepository> provider) {
        return new VehicleDetailsViewModelFactory(provider);
    }

    @Override
    public VehicleDetailsViewModel get() {
        return new VehicleDetailsViewModel(this.provider.get());
    }
}
