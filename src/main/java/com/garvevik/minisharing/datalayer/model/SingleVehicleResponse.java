/*
 * Wraps a single VehicleNm; equals, hashCode and toString all delegate to that vehicle.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class SingleVehicleResponse {

    private VehicleNm vehicle;

    /**
     * Returns null when no vehicle was set; a null vehicle hashes to 0, and its text shows as
     * vehicle=null.
     */
    public final VehicleNm getVehicle() {
        return vehicle;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) return true;
        if (!(otherObject instanceof SingleVehicleResponse)) return false;
        final SingleVehicleResponse that = (SingleVehicleResponse) otherObject;
        return Intrinsics.areEqual(vehicle, that.vehicle);
    }

    @Override
    public int hashCode() {
        {
            int fieldHash = 0;
            if (vehicle != null) {
                fieldHash = vehicle.hashCode();
            }
            return fieldHash;
        }
    }

    @Override
    public String toString() {
        return "SingleVehicleResponse(vehicle=" + vehicle + ')';
    }

}
