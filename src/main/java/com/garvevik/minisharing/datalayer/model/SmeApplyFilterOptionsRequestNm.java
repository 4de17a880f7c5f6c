/*
 * Immutable filter request listing driver and vehicle identifiers between a start date and an end
 * date, mapped to snake_case JSON keys. SmeApplyFilterOptionsRequestWithFilterNm wraps it under a
 * "filter" key.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;
import sysalio.techonly.sdk.ki.k;

import java.util.List;

public final class SmeApplyFilterOptionsRequestNm {

    @SerializedName("drivers")
    private final List<String> drivers;

    @SerializedName("end_date")
    private final String endDate;

    @SerializedName("start_date")
    private final String startDate;

    @SerializedName("vehicles")
    private final List<String> vehicles;

    /**
     * The argument order is drivers, end date, start date, vehicles, so the end date comes before
     * the start date. Swapping them still compiles, since both are strings. The dates are kept as
     * raw strings with no parsing.
     */
    public SmeApplyFilterOptionsRequestNm(List<String> driver, String endDate, String startDate, List<String> vehicles) {
        this.drivers = driver;
        this.endDate = endDate;
        this.startDate = startDate;
        this.vehicles = vehicles;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SmeApplyFilterOptionsRequestNm) {
                SmeApplyFilterOptionsRequestNm other = (SmeApplyFilterOptionsRequestNm) obj;
                if (k.b(drivers, other.drivers) && k.b(endDate, other.endDate) && k.b(startDate, other.startDate) && k.b(vehicles, other.vehicles)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines drivers, endDate, startDate and vehicles with the 31-based scheme, counting null as
     * 0. An empty vehicles list with everything else null gives 1, while an empty drivers list
     * alone gives 31 cubed, which is 29791.
     */
    @Override
    public int hashCode() {
        List<String> drivers = this.drivers;
        int defaultHash = 0;
        int result = (drivers != null ? drivers.hashCode() : 0) * 31;
        String text = this.endDate;
        int next = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.startDate;

        result = (next + (text != null ? text.hashCode() : 0)) * 31;
        List<String> vehicles = this.vehicles;

        next = defaultHash;
        if (vehicles != null) {
            next = vehicles.hashCode();
        }

        return result + next;
    }

    @Override
    public String toString() {
        return "SmeApplyFilterOptionsRequestNm(drivers=" + drivers + ", endDate=" + endDate + ", startDate=" + startDate + ", vehicles=" + vehicles + ")";
    }
}
