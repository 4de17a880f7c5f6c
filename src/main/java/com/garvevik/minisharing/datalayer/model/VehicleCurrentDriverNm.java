/*
 * Links a VehicleDriverNm to an endsAt string, both nullable and exposed through getters, with
 * equality, hash and text form over the two.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class VehicleCurrentDriverNm {

    private VehicleDriverNm driver;

    /**
     * Kept as a raw string; nothing here parses it, and neither field is assigned in this class.
     */
    private String endsAt;

    public final VehicleDriverNm getDriver() {
        return this.driver;
    }

    public final String getEndsAt() {
        return this.endsAt;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VehicleCurrentDriverNm)) {
            return false;
        }
        final VehicleCurrentDriverNm that = (VehicleCurrentDriverNm) other;

        // driver is checked before endsAt; a failed k.a check on the driver ends the method.
        if (!k.a(this.driver, that.driver)) {
            return false;
        }

        return k.a(this.endsAt, that.endsAt);
    }

    @Override
    public int hashCode() {
        // The first term relies on VehicleDriverNm.hashCode; a null driver adds 0, leaving only
        // the endsAt hash.
        int result = this.driver != null ? this.driver.hashCode() : 0;
        result = result * 31 + (this.endsAt != null ? this.endsAt.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VehicleCurrentDriverNm(driver=" + this.driver + ", endsAt=" + this.endsAt + ")";
    }
}
