/*
 * Wraps one vehicle id string, fixed at construction, with value equality, hashing and printing
 * based only on that id.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class VehicleIdHolderNm {

    private final String vehicleId;

    public VehicleIdHolderNm(String vehicleId) {
        k.e(vehicleId, "vehicleId");
        this.vehicleId = vehicleId;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VehicleIdHolderNm) {
                VehicleIdHolderNm other = (VehicleIdHolderNm) o;
                if (k.a(this.vehicleId, other.vehicleId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String id = this.vehicleId;
        // The field is final and set once, so this hash never changes over the object's life and
        // holders stay findable as keys in hash sets and maps.
        return id != null ? id.hashCode() : 0;
    }

    public String toString() {
        return "VehicleIdHolderNm(vehicleId=" + this.vehicleId + ")";
    }
}
