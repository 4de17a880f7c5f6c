/*
 * One check entry: a free-text description plus a VehicleCheckItemTypeNm label, with getters and
 * equality, hash and text form over both.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class VehicleCheckNm {

    private String description;

    /**
     * Neither field is assigned in this class, so both getters return null on a new instance.
     */
    private VehicleCheckItemTypeNm label;

    public final String getDescription() {
        return this.description;
    }

    public final VehicleCheckItemTypeNm getLabel() {
        return this.label;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VehicleCheckNm)) {
            return false;
        }
        final VehicleCheckNm that = (VehicleCheckNm) other;

        if (!k.a(this.description, that.description)) {
            return false;
        }

        return k.a(this.label, that.label);
    }

    @Override
    public int hashCode() {
        // The description hash times 31 plus the label's enum hash; enum hashCode is
        // identity-based, so the value can differ between JVM runs while staying consistent within
        // one.
        int result = this.description != null ? this.description.hashCode() : 0;
        result = result * 31 + (this.label != null ? this.label.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VehicleCheckNm(description=" + this.description + ", label=" + this.label + ")";
    }
}
