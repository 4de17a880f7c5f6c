/*
 * Holds one vehicle identifier read from the "vin" key. Equality, hash and toString are based only
 * on that string.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;
import sysalio.techonly.sdk.ki.k;

public final class BusinessVehicleNm {

    @SerializedName("vin")
    private String vin;

    public final String getVin() {
        return vin;
    }


    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BusinessVehicleNm) {
                BusinessVehicleNm other = (BusinessVehicleNm) obj;
                if (k.b(vin, other.vin)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash is the VIN string's own hash, or 0 when the key was absent, so equal VINs give
        // equal hashes.
        String vin = this.vin;
        int result = vin != null ? vin.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        return "BusinessVehicleNm(vin=" + vin + ")";
    }
}
