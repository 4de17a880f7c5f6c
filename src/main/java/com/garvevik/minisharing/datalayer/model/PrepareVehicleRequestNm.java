/*
 * Builds a request whose only content is a VehicleIdHolderNm made from the given vin, created once
 * in the constructor.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class PrepareVehicleRequestNm {
    private final VehicleIdHolderNm vehicle;

    public PrepareVehicleRequestNm(String vin) {
        Intrinsics.e(vin, "vin");
        vehicle = new VehicleIdHolderNm(vin);
    }
}
