/*
 * Holds three nullable readings (fuel level, fuel in liters and total mileage), read through
 * getters, with equals, hashCode and toString built over all three values.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class StatNm {

    /**
     * No member of this class assigns these three fields, so a freshly constructed instance holds
     * null in each and every getter returns null.
     */
    private Integer fuelLevel;

    private Double fuelLevelLiters;

    private Integer mileageTotal;

    public final Integer getFuelLevel() {
        return this.fuelLevel;
    }

    public final Double getFuelLevelLiters() {
        return this.fuelLevelLiters;
    }

    public final Integer getMileageTotal() {
        return this.mileageTotal;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatNm)) {
            return false;
        }
        final StatNm that = (StatNm) other;

        // Fields are checked in the order mileageTotal, fuelLevel, fuelLevelLiters, and the method
        // returns false at the first k.a check that fails.
        if (!k.a(this.mileageTotal, that.mileageTotal)) {
            return false;
        }

        if (!k.a(this.fuelLevel, that.fuelLevel)) {
            return false;
        }

        return k.a(this.fuelLevelLiters, that.fuelLevelLiters);
    }

    @Override
    public int hashCode() {
        // A null field adds 0; e.g. mileageTotal 1, fuelLevel 2 and liters null give (1*31+2)*31+0
        // = 1023, since Integer.hashCode returns the value itself.
        int result = this.mileageTotal != null ? this.mileageTotal.hashCode() : 0;
        result = result * 31 + (this.fuelLevel != null ? this.fuelLevel.hashCode() : 0);
        result = result * 31 + (this.fuelLevelLiters != null ? this.fuelLevelLiters.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StatNm(mileageTotal=" + this.mileageTotal + ", fuelLevel=" + this.fuelLevel +
                ", fuelLevelLiters=" + this.fuelLevelLiters + ")";
    }
}
