/*
 * Business-layer result holding two vehicle lists, myVehicles and othersVehicles, both passed in
 * at construction. hashCode uses List.hashCode, which depends on element order and on each
 * Vehicle's hashCode, so the same vehicles in another order usually hash differently.
 */
package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

import java.util.List;

public final class VehiclesResponse {
    private final List<Vehicle> myVehicles;
    private final List<Vehicle> othersVehicles;

    /**
     * Lists are stored by reference without copying, so later changes the caller makes to them
     * show through the getters.
     */
    public VehiclesResponse(List<Vehicle> myVehicles, List<Vehicle> othersVehicles) {
        Intrinsics.e(myVehicles, "myVehicles");
        Intrinsics.e(othersVehicles, "othersVehicles");
        this.myVehicles = myVehicles;
        this.othersVehicles = othersVehicles;
    }

    public final List<Vehicle> getMyVehicles() {
        return this.myVehicles;
    }

    public final List<Vehicle> getOthersVehicles() {
        return this.othersVehicles;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VehiclesResponse) {
                VehiclesResponse vehiclesResponse = (VehiclesResponse) obj;
                if (Intrinsics.a((Object) this.myVehicles, (Object) vehiclesResponse.myVehicles) && Intrinsics.a((Object) this.othersVehicles, (Object) vehiclesResponse.othersVehicles)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<Vehicle> myVehicles = this.myVehicles;
        int othersHash = 0;
        int result = (myVehicles != null ? myVehicles.hashCode() : 0) * 31;
        List<Vehicle> othersVehicles = this.othersVehicles;
        if (othersVehicles != null) {
            othersHash = othersVehicles.hashCode();
        }
        return result + othersHash;
    }

    public String toString() {
        return "VehiclesResponse(myVehicles=" + this.myVehicles + ", othersVehicles=" + this.othersVehicles + ")";
    }
}
