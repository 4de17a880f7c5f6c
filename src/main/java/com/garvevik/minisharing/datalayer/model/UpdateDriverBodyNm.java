/*
 * Immutable email, vin and vip flag, with email and vin passed to k.e in the constructor and
 * equality, hash and text form over all three.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class UpdateDriverBodyNm {

    private final String email;

    private final String vin;

    private final boolean vip;

    public UpdateDriverBodyNm(final String email, final String vin,
                              final boolean vip) {
        k.e(email, "email");
        k.e(vin, "vin");
        this.email = email;
        this.vin = vin;
        this.vip = vip;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateDriverBodyNm)) {
            return false;
        }
        final UpdateDriverBodyNm that = (UpdateDriverBodyNm) other;

        if (!k.a(this.email, that.email)) {
            return false;
        }

        if (!k.a(this.vin, that.vin)) {
            return false;
        }

        // vip is a primitive boolean, so it is compared with == rather than through k.a.
        return this.vip == that.vip;
    }

    @Override
    public int hashCode() {
        int result = this.email != null ? this.email.hashCode() : 0;
        result = result * 31 + (this.vin != null ? this.vin.hashCode() : 0);
        // true adds 1 and false adds 0, unlike Boolean.hashCode, which yields 1231 or 1237; two
        // instances differing only in vip have hashes that differ by 1.
        result = result * 31 + (this.vip ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UpdateDriverBodyNm(email=" + this.email + ", vin=" + this.vin + ", vip=" +
                this.vip + ")";
    }
}
