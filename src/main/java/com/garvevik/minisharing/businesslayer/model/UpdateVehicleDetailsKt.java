/*
 * Converts the business-layer vehicle details into UpdateVehicleDetailsNm, the data-layer form.
 */
package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.internal.Intrinsics;

import com.garvevik.minisharing.datalayer.model.UpdateVehicleDetailsNm;

public final class UpdateVehicleDetailsKt {
    public static final UpdateVehicleDetailsNm toNm(UpdateVehicleDetails updateVehicleDetails) {
        Intrinsics.e(updateVehicleDetails, "$this$toNm");
        // The arguments are four positional strings of one type, so their order here must follow
        // the UpdateVehicleDetailsNm constructor; a swap would still compile and would silently
        // mix up the fields.
        return new UpdateVehicleDetailsNm(
                updateVehicleDetails.getDetailedParkingLot(),
                updateVehicleDetails.getLicencePlate(),
                updateVehicleDetails.getUsageRules(),
                updateVehicleDetails.getVehicleDescription()
        );
    }
}
