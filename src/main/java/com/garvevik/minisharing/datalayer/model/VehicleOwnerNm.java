/*
 * Wraps the owning UserNm of a vehicle with value equality, hashing and printing over that single
 * nullable field.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class VehicleOwnerNm {

    private UserNm user;

    public final UserNm getUser() {
        return this.user;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VehicleOwnerNm) {
                VehicleOwnerNm other = (VehicleOwnerNm)o;
                if (k.a(this.user, other.user)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        UserNm ownerUser = this.user;
        // The hash is the user's own hash, or 0 when no user is set, and looks only at user, just
        // as equals does.
        return ownerUser != null ? ownerUser.hashCode() : 0;
    }

    public String toString() {
        return "VehicleOwnerNm(user=" + this.user + ")";
    }
}
