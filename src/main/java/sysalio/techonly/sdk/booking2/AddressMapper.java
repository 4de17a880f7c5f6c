/*
 * Turns a geocoded Address into the booking model's MiniLocationAddressComponents and logs each
 * mapping under VehicleLocationViewModel's tag; VehicleLocationViewModel uses the shared instance
 * as the mapping step of its reverse geocode request.
 */
package sysalio.techonly.sdk.booking2;

import io.reactivex.functions.Function;
import sysalio.techonly.sdk.mf.Intrinsics;
import sysalio.techonly.sdk.mh.Timber;

import com.garvevik.minisharing.businesslayer.model.MiniLocationAddressComponents;
import com.garvevik.minisharing.businesslayer.model.VehicleLocationKt;
import com.garvevik.mtools.map.businesslayer.model.Address;

final class AddressMapper<T, R> implements Function<Address, MiniLocationAddressComponents> {
    /**
     * The mapper has no fields, so this one instance serves every geocode request.
     */
    public static final AddressMapper instance = new AddressMapper<>();

    @Override
    public final MiniLocationAddressComponents apply(Address it) {
        Intrinsics.e(it, "it");
        Timber.i(VehicleLocationViewModel.companion.getTag()).a("Received address, mapping to new model");
        return VehicleLocationKt.toMiniSharingAddressComponents(it);
    }
}
