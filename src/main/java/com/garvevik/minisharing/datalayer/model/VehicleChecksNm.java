/*
 * Groups check entries into two lists, hard and soft, with getters and equality, hash and text
 * form over both lists.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

import java.util.List;

public final class VehicleChecksNm {

    /**
     * The getters return these lists by reference, so a caller that changes one changes this
     * object's state and its hash.
     */
    private List<VehicleCheckNm> hard;

    private List<VehicleCheckNm> soft;

    public final List<VehicleCheckNm> getHard() {
        return this.hard;
    }

    public final List<VehicleCheckNm> getSoft() {
        return this.soft;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VehicleChecksNm)) {
            return false;
        }
        final VehicleChecksNm that = (VehicleChecksNm) other;

        if (!k.a(this.hard, that.hard)) {
            return false;
        }

        return k.a(this.soft, that.soft);
    }

    @Override
    public int hashCode() {
        // List.hashCode depends on element order, so the same checks in another order give a
        // different hash; a null list adds 0.
        int result = this.hard != null ? this.hard.hashCode() : 0;
        result = result * 31 + (this.soft != null ? this.soft.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VehicleChecksNm(hard=" + this.hard + ", soft=" + this.soft + ")";
    }
}
