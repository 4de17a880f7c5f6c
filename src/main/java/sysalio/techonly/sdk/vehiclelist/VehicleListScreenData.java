/*
 * Bundles the rows for the vehicle list screen with a flag telling whether they come from the
 * initial load. equals and hashCode cover both fields, so two snapshots with equal rows and the
 * same flag compare equal.
 */
package sysalio.techonly.sdk.vehiclelist;

import sysalio.techonly.sdk.mf.k;

import java.util.List;

public final class VehicleListScreenData {
    private final boolean initialLoad;
    private final List<VehicleListItem> vehicles;

    public VehicleListScreenData(List<? extends VehicleListItem> vehicles, boolean initialLoad) {
        k.e(vehicles, "vehicles");
        // The cast widens the element type to VehicleListItem, which holds for reading because
        // every element is a VehicleListItem subtype.
        this.vehicles = (List<VehicleListItem>) vehicles;
        this.initialLoad = initialLoad;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VehicleListScreenData) {
                VehicleListScreenData vehicleListScreenData = (VehicleListScreenData) other;
                if (!k.a(this.vehicles, vehicleListScreenData.vehicles) || this.initialLoad != vehicleListScreenData.initialLoad) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<VehicleListItem> list = this.vehicles;
        // List hash times 31, plus 1 when initialLoad is set; an empty list, whose hash is 1, with
        // initialLoad true gives 32.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        int initialLoadHash = this.initialLoad ? 1 : 0;
        return hashCode + initialLoadHash;
    }

    @Override
    public String toString() {
        return "VehicleListScreenData(vehicles=" + this.vehicles + ", initialLoad=" + this.initialLoad + ")";
    }

    public final List<VehicleListItem> getVehicles() {
        return this.vehicles;
    }
}
