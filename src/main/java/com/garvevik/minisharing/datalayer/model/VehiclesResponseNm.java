/*
 * Carries a vehicles listing as two nullable VehicleNm lists, myVehicles and othersVehicles, with
 * value equality, hashing and printing over both.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

import java.util.List;

public final class VehiclesResponseNm {

    private List<VehicleNm> myVehicles;
    private List<VehicleNm> othersVehicles;

    /**
     * Both getters return the stored lists themselves, so edits made through them change this
     * response's equals and hashCode.
     */
    public final List<VehicleNm> getMyVehicles() {
        return this.myVehicles;
    }

    public final List<VehicleNm> getOthersVehicles() {
        return this.othersVehicles;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VehiclesResponseNm) {
                VehiclesResponseNm other = (VehiclesResponseNm)o;
                if (k.a(this.myVehicles, other.myVehicles) && k.a(this.othersVehicles, other.othersVehicles)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        List ownVehicles = this.myVehicles;
        // List hashes follow the List contract over each VehicleNm hash, so element order matters;
        // an empty list hashes to 1, so an empty list and a null one give different results.
        int result = (ownVehicles != null ? ownVehicles.hashCode() : 0) * 31;
        List foreignVehicles = this.othersVehicles;
        return result + (foreignVehicles != null ? foreignVehicles.hashCode() : 0);
    }

    public String toString() {
        return "VehiclesResponseNm(myVehicles=" + this.myVehicles + ", othersVehicles=" + this.othersVehicles + ")";
    }
}
