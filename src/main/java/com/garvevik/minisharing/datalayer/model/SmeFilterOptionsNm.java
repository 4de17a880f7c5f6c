/*
 * Describes the choices offered for filtering a booking export: active drivers as UserNm, active
 * vehicles as VehicleNm, former drivers and vehicles as plain strings, a date range and a number.
 * All fields come from snake_case JSON keys through reflective binding, and the getters return the
 * stored references. Equality, hashing and toString walk the seven fields in declaration order.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;
import sysalio.techonly.sdk.ki.k;

import java.util.List;

public final class SmeFilterOptionsNm {

    /**
     * Active drivers and vehicles are full objects, while the former-driver and former-vehicle
     * lists below hold only strings.
     */
    @SerializedName("active_drivers")
    private List<UserNm> activeDrivers;

    @SerializedName("active_vehicles")
    private List<VehicleNm> activeVehicles;

    @SerializedName("end_date")
    private String endDate;

    @SerializedName("former_drivers")
    private List<String> formerDrivers;

    @SerializedName("former_vehicles")
    private List<String> formerVehicles;

    /**
     * The count is boxed, so a missing key leaves null rather than 0, unlike the primitive number
     * in SmeApplyFilterOptionsEntriesResponseNm.
     */
    @SerializedName("number")
    private Integer number;

    @SerializedName("start_date")
    private String startDate;

    public final List<UserNm> getActiveDrivers() {
        return activeDrivers;
    }

    public final List<VehicleNm> getActiveVehicles() {
        return activeVehicles;
    }

    public final String getEndDate() {
        return endDate;
    }

    public final List<String> getFormerDrivers() {
        return formerDrivers;
    }

    public final List<String> getFormerVehicles() {
        return formerVehicles;
    }

    public final Integer getNumber() {
        return number;
    }

    public final String getStartDate() {
        return startDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SmeFilterOptionsNm) {
                SmeFilterOptionsNm other = (SmeFilterOptionsNm) obj;
                if (k.b(activeDrivers, other.activeDrivers) && k.b(activeVehicles, other.activeVehicles) && k.b(endDate, other.endDate) && k.b(formerDrivers, other.formerDrivers) && k.b(formerVehicles, other.formerVehicles) && k.b(number, other.number) && k.b(startDate, other.startDate)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines the seven fields with the 31-based scheme in declaration order, counting null as 0.
     * With only number 5 set the hash is 5 * 31 = 155; with only startDate set it is that string's
     * hash alone.
     */
    @Override
    public int hashCode() {
        List<UserNm> drivers = this.activeDrivers;
        int lastHash = 0;
        int result = (drivers != null ? drivers.hashCode() : 0) * 31;
        List<VehicleNm> vehicles = this.activeVehicles;
        int next = (result + (vehicles != null ? vehicles.hashCode() : 0)) * 31;
        String text = this.endDate;

        result = (next + (text != null ? text.hashCode() : 0)) * 31;
        List<String> list = this.formerDrivers;
        next = (result + (list != null ? list.hashCode() : 0)) * 31;
        list = this.formerVehicles;
        next = (next + (list != null ? list.hashCode() : 0)) * 31;
        Integer number = this.number;
        next = (next + (number != null ? number.hashCode() : 0)) * 31;
        text = this.startDate;
        if (text != null) {
            lastHash = text.hashCode();
        }

        return next + lastHash;
    }

    @Override
    public String toString() {
        // Every list is printed in full, so large driver or vehicle lists produce long strings.
        return "SmeFilterOptionsNm(activeDrivers=" + activeDrivers + ", activeVehicles=" + activeVehicles + ", endDate=" + endDate + ", formerDrivers=" + formerDrivers + ", formerVehicles=" + formerVehicles + ", number=" + number + ", startDate=" + startDate + ")";
    }
}
