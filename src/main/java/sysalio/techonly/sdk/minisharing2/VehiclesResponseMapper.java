/*
 * Success mapper for MiniSharingRepository.getVehicles. Unlike the single-vehicle mappers, it
 * converts the whole VehiclesResponseNm with VehiclesResponseKt.toVehiclesResponse, with no field
 * unwrapped first.
 */
package sysalio.techonly.sdk.minisharing2;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.minisharing.businesslayer.model.VehiclesResponse;
import com.garvevik.minisharing.businesslayer.model.VehiclesResponseKt;
import com.garvevik.minisharing.datalayer.model.VehiclesResponseNm;

final class VehiclesResponseMapper<T, R> implements h<VehiclesResponseNm, VehiclesResponse> {
    /**
     * A stateless shared instance, used for every getVehicles call.
     */
    public static final VehiclesResponseMapper instance = new VehiclesResponseMapper();

    VehiclesResponseMapper() {
    }

    @Override
    public final VehiclesResponse apply(VehiclesResponseNm vehiclesResponseNm) {
        k.e(vehiclesResponseNm, "it");
        return VehiclesResponseKt.toVehiclesResponse(vehiclesResponseNm);
    }
}
