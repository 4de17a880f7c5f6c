/*
 * Wraps a PairVehicleNm as the vehicle of a request. Both classes hold only final fields, so two
 * requests for the same vehicleId compare equal and hash alike.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class PairVehicleRequestNm {
    private final PairVehicleNm vehicle;

    /**
     * The wrapped object is stored by reference after Intrinsics.e sees it, so the request's hash
     * equals the inner object's hash, which is vehicleId.hashCode().
     */
    public PairVehicleRequestNm(PairVehicleNm vehicle) {
        Intrinsics.e(vehicle, "vehicle");
        this.vehicle = vehicle;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) return true;
        if (!(otherObject instanceof PairVehicleRequestNm)) return false;
        final PairVehicleRequestNm that = (PairVehicleRequestNm) otherObject;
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
        return "PairVehicleRequestNm(vehicle=" + vehicle + ')';
    }
}
