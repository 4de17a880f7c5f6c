/*
 * Error handler for MiniSharingRepository.fetchVehicle. CoreErrorMapper.toMiniNetworkException is
 * tried on the incoming throwable, its ServiceException replaces the throwable when non-null, and
 * the result goes to v.r, typed for Vehicle.
 */
package sysalio.techonly.sdk.minisharing2;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.errors2.ServiceException;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.reactive.v;
import sysalio.techonly.sdk.reactive.z;

import com.garvevik.minisharing.businesslayer.model.Vehicle;

final class FetchVehicleErrorMapper<T, R> implements h<Throwable, z<? extends Vehicle>> {
    public static final FetchVehicleErrorMapper instance = new FetchVehicleErrorMapper();

    FetchVehicleErrorMapper() {
    }

    @Override
    public final z<? extends Vehicle> apply(Throwable throwable) {
        k.e(throwable, "it");
        ServiceException networkException = CoreErrorMapper.toMiniNetworkException$default(throwable, false, 1, null);
        if (networkException != null) {
            // Reassigning the parameter means only one throwable reaches v.r, never both.
            throwable = networkException;
        }
        return v.r(throwable);
    }
}
