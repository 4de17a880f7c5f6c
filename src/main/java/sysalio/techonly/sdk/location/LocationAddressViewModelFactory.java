/*
 * Dagger factory that creates a LocationAddressViewModel from a provider for the address search
 * and a provider for the location database. get() takes one instance from each provider and builds
 * a new view model on every call, holding nothing between calls.
 */
package sysalio.techonly.sdk.location;

import sysalio.techonly.sdk.db.Database;
import dagger.internal.Factory;
import javax.inject.Provider;
import sysalio.techonly.sdk.dc.AddressSearch;

public final class LocationAddressViewModelFactory implements Factory<LocationAddressViewModel> {

    private final Provider<AddressSearch> addressRepositoryProvider;

    private final Provider<Database> locationProviderProvider;

    public LocationAddressViewModelFactory(Provider<AddressSearch> provider, Provider<Database> provider2) {
        this.addressRepositoryProvider = provider;
        this.locationProviderProvider = provider2;
    }

    public static LocationAddressViewModelFactory create(Provider<AddressSearch> provider,
            Provider<Database> provider2) {
        return new LocationAddressViewModelFactory(provider, provider2);
    }

    @Override
    public LocationAddressViewModel get() {
        // The order of the arguments matches the constructor, with the address search first and
        // the location database second.
        return new LocationAddressViewModel(this.addressRepositoryProvider.get(), this.locationProviderProvider.get());
    }
}
