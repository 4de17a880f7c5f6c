/*
 * Maps each data-layer check item type to the business-layer constant of the same name.
 */
package com.garvevik.minisharing.businesslayer.model;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.garvevik.minisharing.datalayer.model.VehicleCheckItemTypeNm;

public final class VehicleCheckItemTypeKt {
    public static final VehicleCheckItemType toVehicleCheckItemType(VehicleCheckItemTypeNm vehicleCheckItemTypeNm) {
        Intrinsics.checkNotNullParameter(vehicleCheckItemTypeNm, "$this$toBm");
        // A null input already fails the check above. Any constant not listed here reaches the
        // default branch and throws NoWhenBranchMatchedException, so each data-layer constant
        // needs a matching case.
        switch (vehicleCheckItemTypeNm) {
            case PARKING_ZONE:
                return VehicleCheckItemType.PARKING_ZONE;
            case ENGINE:
                return VehicleCheckItemType.ENGINE;
            case WINDOWS:
                return VehicleCheckItemType.WINDOWS;
            case DOORS_AND_TRUNK:
                return VehicleCheckItemType.DOORS_AND_TRUNK;
            case ROOF:
                return VehicleCheckItemType.ROOF;
            case PERSONAL_ITEMS:
                return VehicleCheckItemType.PERSONAL_ITEMS;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
