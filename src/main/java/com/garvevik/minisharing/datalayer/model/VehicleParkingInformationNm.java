/*
 * Groups a vehicle's parking details: an optional VehicleParkingAreaNm circle, free-text parking
 * info, and a street address split into postal code, country, city and street. All six fields are
 * nullable references read through getters, and equals, hashCode and toString each cover the same
 * six fields in the same order, starting with parkingArea.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class VehicleParkingInformationNm {

    /**
     * Held by reference, so hashCode and toString here call into the area's own methods.
     */
    private VehicleParkingAreaNm parkingArea;
    private String parkingInfo;
    private String postalCode;
    private String country;
    private String city;
    private String street;

    public final VehicleParkingAreaNm getParkingArea() {
        return this.parkingArea;
    }

    public final String getParkingInfo() {
        return this.parkingInfo;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getStreet() {
        return this.street;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VehicleParkingInformationNm) {
                VehicleParkingInformationNm other = (VehicleParkingInformationNm)o;
                // Only another VehicleParkingInformationNm can match, and comparison stops at the
                // first differing field in declaration order.
                if (k.a(this.parkingArea, other.parkingArea) && k.a(this.parkingInfo, other.parkingInfo) && k.a(this.postalCode, other.postalCode) && k.a(this.country, other.country) && k.a(this.city, other.city) && k.a(this.street, other.street)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        VehicleParkingAreaNm area = this.parkingArea;
        // Same 31-multiplier fold as the other models; with every field null the hash is 0, and
        // with only parkingArea set to an all-0.0 area it is still 0, so such objects share a
        // hash.
        int result = (area != null ? area.hashCode() : 0) * 31;
        String text = this.parkingInfo;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.postalCode;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.country;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.city;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.street;
        return result + (text != null ? text.hashCode() : 0);
    }

    public String toString() {
        return "VehicleParkingInformationNm(parkingArea=" + this.parkingArea + ", parkingInfo=" + this.parkingInfo + ", postalCode=" + this.postalCode + ", country=" + this.country + ", city=" + this.city + ", street=" + this.street + ")";
    }
}
