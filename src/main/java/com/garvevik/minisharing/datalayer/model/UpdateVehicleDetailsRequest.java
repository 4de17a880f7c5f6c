/*
 * Wraps one UpdateVehicleDetailsNm, passed to k.e in the constructor, and takes equality and
 * hashing from it.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class UpdateVehicleDetailsRequest {

    private final UpdateVehicleDetailsNm vehicle;

    public UpdateVehicleDetailsRequest(final UpdateVehicleDetailsNm vehicle) {
        k.e(vehicle, "vehicle");
        this.vehicle = vehicle;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Only another UpdateVehicleDetailsRequest can be equal; comparing against a bare
        // UpdateVehicleDetailsNm returns false even though the hashes match.
        if (other instanceof UpdateVehicleDetailsRequest) {
            return k.a(this.vehicle, ((UpdateVehicleDetailsRequest) other).vehicle);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.vehicle != null ? this.vehicle.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "UpdateVehicleDetailsRequest(vehicle=" + this.vehicle + ")";
    }
}
