package sysalio.techonly.sdk.booking3;

import sysalio.techonly.sdk.address.AddressSearch;
import sysalio.techonly.sdk.td.c;
import sysalio.techonly.sdk.ze.a;

/**
 * Builds a new VehicleLocationViewModel on every get(), asking the provider for an AddressSearch
 * each time.
 */
public final class VehicleLocationViewModelFactory implements c<VehicleLocationViewModel> {
    private final a<AddressSearch> addressProviderFactory;

    public VehicleLocationViewModelFactory(a<AddressSearch> addressProviderFactory) {
        this.addressProviderFactory = addressProviderFactory;
    }

    /**
     * Static creator with the same effect as the constructor.
     */
    public static VehicleLocationViewModelFactory create(a<AddressSearch> addressProviderFactory) {
        return new VehicleLocationViewModelFactory(addressProviderFactory);
    }

    @Override
    public VehicleLocationViewModel get() {
        return new VehicleLocationViewModel(this.addressProviderFactory.get());
    }
}
