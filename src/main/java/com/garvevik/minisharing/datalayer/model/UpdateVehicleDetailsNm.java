/*
 * Immutable set of four strings (parking lot, licence plate, usage rules and description) with
 * equality, hash and text form over all four. None is passed to k.e, so any of them may be null.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class UpdateVehicleDetailsNm {

    private final String detailedParkingLot;

    private final String licencePlate;

    private final String usageRules;

    private final String vehicleDescription;

    /**
     * Stores each argument as given; unlike the other request models here, no k.e call runs.
     */
    public UpdateVehicleDetailsNm(final String detailedParkingLot,
                                  final String licencePlate,
                                  final String usageRules,
                                  final String vehicleDescription) {
        this.detailedParkingLot = detailedParkingLot;
        this.licencePlate = licencePlate;
        this.usageRules = usageRules;
        this.vehicleDescription = vehicleDescription;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateVehicleDetailsNm)) {
            return false;
        }
        final UpdateVehicleDetailsNm that = (UpdateVehicleDetailsNm) other;

        // Compares in declaration order and returns false at the first failed k.a check, so later
        // fields are not examined.
        if (!k.a(this.detailedParkingLot, that.detailedParkingLot)) {
            return false;
        }

        if (!k.a(this.licencePlate, that.licencePlate)) {
            return false;
        }

        if (!k.a(this.usageRules, that.usageRules)) {
            return false;
        }

        return k.a(this.vehicleDescription, that.vehicleDescription);
    }

    @Override
    public int hashCode() {
        // Four-term hash with factor 31; e.g. with only vehicleDescription set the result equals
        // that string's hash, since the first three terms stay 0 through each multiplication.
        int result = this.detailedParkingLot != null ? this.detailedParkingLot.hashCode() : 0;
        result = result * 31 + (this.licencePlate != null ? this.licencePlate.hashCode() : 0);
        result = result * 31 + (this.usageRules != null ? this.usageRules.hashCode() : 0);
        result = result * 31 + (this.vehicleDescription != null ? this.vehicleDescription.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Every field is printed, with a null field shown as the text null.
        return "UpdateVehicleDetailsNm(detailedParkingLot=" + this.detailedParkingLot +
                ", licencePlate=" + this.licencePlate + ", usageRules=" + this.usageRules +
                ", vehicleDescription=" + this.vehicleDescription + ")";
    }
}
