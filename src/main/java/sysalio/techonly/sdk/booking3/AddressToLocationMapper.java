/*
 * Converts a map-layer Address into the MiniLocationAddressComponents model by delegating to
 * VehicleLocationKt.toMiniSharingAddressComponents. VehicleLocationViewModel passes the shared
 * INSTANCE into its reverse-geocoding chain.
 */
package sysalio.techonly.sdk.booking3;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.mh.a;

import com.garvevik.minisharing.businesslayer.model.MiniLocationAddressComponents;
import com.garvevik.minisharing.businesslayer.model.VehicleLocationKt;
import com.garvevik.mtools.map.businesslayer.model.Address;

final class AddressToLocationMapper<T, R> implements h<Address, MiniLocationAddressComponents> {
    /**
     * The mapper keeps no state, so this one instance can be reused by every subscriber.
     */
    public static final AddressToLocationMapper INSTANCE = new AddressToLocationMapper();

    AddressToLocationMapper() {
    }

    @Override
    public final MiniLocationAddressComponents apply(Address address) {
        k.e(address, "it");
        a.i(VehicleLocationViewModel.Companion.getLogTag()).a("Received address, mapping to new model");
        // The address is converted as received, and the result is whatever the Kotlin helper
        // returns.
        return VehicleLocationKt.toMiniSharingAddressComponents(address);
    }
}
