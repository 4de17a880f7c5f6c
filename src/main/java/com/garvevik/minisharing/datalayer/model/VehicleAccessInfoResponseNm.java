/*
 * Single-field wrapper for a VehicleAccessInfoNm, read via getAccessInfo and compared and hashed
 * through it.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class VehicleAccessInfoResponseNm {

    /**
     * Not assigned in this class, so getAccessInfo returns null on a new instance; a caller going
     * on to getPayload needs a null check first.
     */
    private VehicleAccessInfoNm accessInfo;

    public final VehicleAccessInfoNm getAccessInfo() {
        return this.accessInfo;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof VehicleAccessInfoResponseNm) {
            return k.a(this.accessInfo,
                    ((VehicleAccessInfoResponseNm) other).accessInfo);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null accessInfo hashes to 0.
        return this.accessInfo != null ? this.accessInfo.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "VehicleAccessInfoResponseNm(accessInfo=" + this.accessInfo + ")";
    }
}
