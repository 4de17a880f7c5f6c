/*
 * Dagger factory that builds a new AddressSearch from two injected Providers each time get() is
 * called.
 */
package sysalio.techonly.sdk.dc;

import sysalio.techonly.sdk.mapchecks.MapChecksService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddressSearchFactory implements Factory<AddressSearch> {
    private final Provider<sysalio.techonly.sdk.address.AddressSearch> addressProviderProvider;
    private final Provider<MapChecksService> mapChecksServiceProvider;

    public AddressSearchFactory(Provider<MapChecksService> provider, Provider<sysalio.techonly.sdk.address.AddressSearch> provider2) {
        this.mapChecksServiceProvider = provider;
        this.addressProviderProvider = provider2;
    }

    /**
     * Static creator with the same argument order as the constructor: the MapChecksService
     * provider first, the address provider second.
     */
    public static AddressSearchFactory create(Provider<MapChecksService> provider, Provider<sysalio.techonly.sdk.address.AddressSearch> provider2) {
        return new AddressSearchFactory(provider, provider2);
    }

    @Override
    public AddressSearch get() {
        // Nothing is cached, so each call builds a separate AddressSearch from whatever the
        // providers return at that moment.
        return new AddressSearch(this.mapChecksServiceProvider.get(), this.addressProviderProvider.get());
    }
}
