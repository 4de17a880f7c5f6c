/*
 * Success mapper for MiniSharingRepository.pairVehicle: getVehicle() from the
 * SingleVehicleResponse is converted to Vehicle with VehicleKt.toVehicle.
 */
package sysalio.techonly.sdk.minisharing2;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.businesslayer.model.VehicleKt;
import com.garvevik.minisharing.datalayer.model.SingleVehicleResponse;

final class PairVehicleResponseMapper<T, R> implements h<SingleVehicleResponse, Vehicle> {
    public static final PairVehicleResponseMapper instance = new PairVehicleResponseMapper();

    PairVehicleResponseMapper() {
    }

    @Override
    public final Vehicle apply(SingleVehicleResponse singleVehicleResponse) {
        k.e(singleVehicleResponse, "it");
        // The paired vehicle is built only from the response, not from the vehicleId sent in the
        // request.
        return VehicleKt.toVehicle(singleVehicleResponse.getVehicle());
    }
}
