/*
 * Pairs a vehicle id with an online state that may be null, as an immutable value with equality,
 * hashing and text built from both fields.
 */
package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.intrinsics.Checks;

public final class VehicleStatus {
    private final Boolean isOnline;
    /**
     * Passes a parameter check in the constructor. isOnline has no check and may be null.
     */
    private final String vehicleId;

    public VehicleStatus(String str, Boolean bool) {
        Checks.checkNotNullParameter(str, "vehicleId");
        this.vehicleId = str;
        this.isOnline = bool;
    }

    public final String getVehicleId() {
        return this.vehicleId;
    }

    public final Boolean getIsOnline() {
        return this.isOnline;
    }

    public int hashCode() {
        String str = this.vehicleId;
        int i = 0;
        // The hash is vehicleId's hash times 31 plus isOnline's hash, and a null isOnline adds 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Boolean bool = this.isOnline;
        if (bool != null) {
            i = bool.hashCode();
        }
        return hashCode + i;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VehicleStatus) {
                VehicleStatus vehicleStatus = (VehicleStatus) obj;
                // Both fields are compared, so the same vehicle with different online states is
                // not equal.
                if (Checks.areEqual(this.vehicleId, vehicleStatus.vehicleId) && Checks.areEqual(this.isOnline, vehicleStatus.isOnline)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public String toString() {
        return "VehicleStatus(vehicleId=" + this.vehicleId + ", isOnline=" + this.isOnline + ")";
    }
}
