/*
 * Creates VehicleLocationViewModel instances for Dagger, taking an AddressSearch from the injected
 * provider each time get() is called.
 */
package sysalio.techonly.sdk.booking2;

import sysalio.techonly.sdk.address.AddressSearch;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VehicleLocationViewModelFactory implements Factory<VehicleLocationViewModel> {
    private final Provider<AddressSearch> addressProvider;

    public VehicleLocationViewModelFactory(Provider<AddressSearch> addressProvider) {
        this.addressProvider = addressProvider;
    }

    public static VehicleLocationViewModelFactory create(Provider<AddressSearch> addressProvider) {
        return new VehicleLocationViewModelFactory(addressProvider);
    }

    @Override
    public VehicleLocationViewModel get() {
        // Each call builds a new view model from a fresh provider lookup, and nothing is cached
        // here.
        return new VehicleLocationViewModel(this.addressProvider.get());
    }
}
