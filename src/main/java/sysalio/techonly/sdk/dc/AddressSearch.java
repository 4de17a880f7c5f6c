/*
 * Wraps an address provider to offer three lookups: predictions for a text query, resolving one
 * prediction into a full Address, and finding an Address for a coordinate pair. Each lookup calls
 * the stored provider and applies M with sysalio.techonly.sdk.we.a.c() to the resulting v before
 * returning it. The calls share no state besides the provider, so they can run in any order.
 */
package sysalio.techonly.sdk.dc;

import sysalio.techonly.sdk.mapchecks.MapChecksService;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.reactive.v;

import com.garvevik.mtools.map.businesslayer.model.Address;
import com.garvevik.mtools.map.businesslayer.model.Location;
import com.garvevik.mtools.map.businesslayer.model.PredictedAddress;

import java.util.List;

public final class AddressSearch {
    /**
     * Set once in the constructor and never replaced; all three lookups delegate to it.
     */
    private final sysalio.techonly.sdk.address.AddressSearch addressProvider;

    public AddressSearch(MapChecksService mapChecksService, sysalio.techonly.sdk.address.AddressSearch addressProvider) {
        k.e(mapChecksService, "mapChecksService");
        k.e(addressProvider, "addressProvider");
        this.addressProvider = addressProvider;
    }

    /**
     * Only query goes through k.e; countryCode and location reach the provider unchanged.
     */
    public final v<List<PredictedAddress>> suggestAddresses(String query, String countryCode, Location location) {
        k.e(query, "query");
        v<List<PredictedAddress>> result = this.addressProvider.predictAddresses(query, countryCode, location).M(sysalio.techonly.sdk.we.a.c());
        k.d(result, "addressProvider.getSugge…scribeOn(Schedulers.io())");
        return result;
    }

    public final v<Address> completeAddress(PredictedAddress suggestedAddress) {
        k.e(suggestedAddress, "suggestedAddress");
        v<Address> result = this.addressProvider.resolvePredictedAddress(suggestedAddress).M(sysalio.techonly.sdk.we.a.c());
        k.d(result, "addressProvider.getCompl…scribeOn(Schedulers.io())");
        return result;
    }

    public final v<Address> completeAddressAt(double latitude, double longitude) {
        // Only the coordinates are given here; the third argument is null and the trailing 4 and
        // null go to the $default helper.
        v<Address> result = sysalio.techonly.sdk.address.AddressSearch.AddressSearchDefaults.reverseGeocode$default(this.addressProvider, latitude, longitude, null, 4, null).M(sysalio.techonly.sdk.we.a.c());
        k.d(result, "addressProvider.getCompl…scribeOn(Schedulers.io())");
        return result;
    }
}
