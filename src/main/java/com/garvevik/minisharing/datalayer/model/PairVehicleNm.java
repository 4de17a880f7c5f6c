/*
 * An immutable value carrying a single vehicleId that is set once in the constructor. Equality and
 * hash depend on that id alone.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class PairVehicleNm {

    private final String vehicleId;

    /**
     * The argument is passed to Intrinsics.e under its own name before it is stored. The field is
     * final, so the id and hash never change, which keeps the object stable as a map key.
     */
    public PairVehicleNm(String vehicleId) {
        Intrinsics.e(vehicleId, "vehicleId");
        this.vehicleId = vehicleId;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) return true;
        if (!(otherObject instanceof PairVehicleNm)) return false;
        final PairVehicleNm that = (PairVehicleNm) otherObject;
        return Intrinsics.areEqual(vehicleId, that.vehicleId);
    }

    @Override
    public int hashCode() {
        {
            // A missing id hashes to 0; otherwise the hash is exactly vehicleId.hashCode().
            int fieldHash = 0;
            if (vehicleId != null) {
                fieldHash = vehicleId.hashCode();
            }
            return fieldHash;
        }
    }

    @Override
    public String toString() {
        return "PairVehicleNm(vehicleId=" + vehicleId + ')';
    }
}
