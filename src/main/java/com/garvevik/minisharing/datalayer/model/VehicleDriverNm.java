/*
 * Holds a driver entry pairing a UserNm with a nullable isVip flag, read through getters, with
 * value equality, hashing and printing over both fields.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class VehicleDriverNm {

    private UserNm user;
    private Boolean isVip;

    public final UserNm getUser() {
        return this.user;
    }

    public final Boolean getVip() {
        return this.isVip;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VehicleDriverNm) {
                VehicleDriverNm other = (VehicleDriverNm)o;
                if (k.a(this.isVip, other.isVip) && k.a(this.user, other.user)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        Boolean vip = this.isVip;
        // Boolean hashes are 1231 for true and 1237 for false, so with isVip true and user null
        // the result is 1231 * 31 = 38161.
        int result = (vip != null ? vip.hashCode() : 0) * 31;
        UserNm driverUser = this.user;
        return result + (driverUser != null ? driverUser.hashCode() : 0);
    }

    public String toString() {
        return "VehicleDriverNm(isVip=" + this.isVip + ", user=" + this.user + ")";
    }
}
