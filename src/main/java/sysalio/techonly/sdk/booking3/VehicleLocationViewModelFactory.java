/*
 * Creates VehicleLocationViewModel instances for Dagger. It holds a Provider of AddressSearch and
 * calls that provider inside get rather than in the constructor. Each view model therefore
 * receives whatever the provider returns at the time it is created.
 */
package sysalio.techonly.sdk.booking3;

import sysalio.techonly.sdk.address.AddressSearch;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VehicleLocationViewModelFactory implements Factory<VehicleLocationViewModel> {
    private final Provider<AddressSearch> addressProviderFactory;

    public VehicleLocationViewModelFactory(Provider<AddressSearch> addressProviderFactory) {
        this.addressProviderFactory = addressProviderFactory;
    }

    public static VehicleLocationViewModelFactory create(Provider<AddressSearch> addressProviderFactory) {
        return new VehicleLocationViewModelFactory(addressProviderFactory);
    }

    @Override
    public VehicleLocationViewModel get() {
        // A new view model is built on every call; the factory caches none.
        return new VehicleLocationViewModel(this.addressProviderFactory.get());
    }
}
