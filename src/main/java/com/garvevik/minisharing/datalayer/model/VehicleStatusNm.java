/*
 * Immutable holder for a vehicle's online flag under the "isOnline" key. Equality and hash follow
 * that single Boolean.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;
import sysalio.techonly.sdk.ki.k;

public final class VehicleStatusNm {

    @SerializedName("isOnline")
    private final Boolean isOnline;

    /**
     * Null is accepted and stored as is, separate from both true and false.
     */
    public VehicleStatusNm(Boolean isOnline) {
        this.isOnline = isOnline;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VehicleStatusNm) {
                VehicleStatusNm other = (VehicleStatusNm) obj;
                if (k.b(isOnline, other.isOnline)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Boolean's hash is 1231 for true and 1237 for false, and null gives 0, so the three states
     * hash differently.
     */
    @Override
    public int hashCode() {
        Boolean isOnline = this.isOnline;
        int result;
        if (isOnline != null) {
            result = isOnline.hashCode();
        } else {
            result = 0;
        }

        return result;
    }

    @Override
    public String toString() {
        return "VehicleStatusNm(isOnline=" + isOnline + ")";
    }
}
