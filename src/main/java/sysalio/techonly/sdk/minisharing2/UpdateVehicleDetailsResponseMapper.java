/*
 * Success mapper for MiniSharingRepository.updateVehicleDetails. The SingleVehicleResponse's
 * getVehicle() is converted with VehicleKt.toVehicle, so the result reflects the response's
 * vehicle rather than the UpdateVehicleDetails that were sent.
 */
package sysalio.techonly.sdk.minisharing2;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.businesslayer.model.VehicleKt;
import com.garvevik.minisharing.datalayer.model.SingleVehicleResponse;

final class UpdateVehicleDetailsResponseMapper<T, R> implements h<SingleVehicleResponse, Vehicle> {
    public static final UpdateVehicleDetailsResponseMapper instance = new UpdateVehicleDetailsResponseMapper();

    UpdateVehicleDetailsResponseMapper() {
    }

    @Override
    public final Vehicle apply(SingleVehicleResponse singleVehicleResponse) {
        k.e(singleVehicleResponse, "it");
        return VehicleKt.toVehicle(singleVehicleResponse.getVehicle());
    }
}
