/*
 * Immutable set of four optional vehicle text fields, which UpdateVehicleDetailsKt turns into the
 * data-layer form. Equality, hashing and text form are built from all four fields in declaration
 * order.
 */
package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.internal.Intrinsics;

/**
 * Data class to represent the editable details of a vehicle
 *
 * @param detailedParkingLot the detailed description of the vehicle's parking lot
 * @param licencePlate the vehicle's licence plate
 * @param usageRules the usage rules for the vehicle
 * @param vehicleDescription the description of the vehicle
 */
public final class UpdateVehicleDetails {
    private final String detailedParkingLot;
    private final String licencePlate;
    private final String usageRules;
    private final String vehicleDescription;

    /**
     * Stores the four values as given, with no checks; any of them may be null, which hashCode and
     * toString both handle.
     */
    public UpdateVehicleDetails(String detailedParkingLot, String licencePlate, String usageRules, String vehicleDescription) {
        this.detailedParkingLot = detailedParkingLot;
        this.licencePlate = licencePlate;
        this.usageRules = usageRules;
        this.vehicleDescription = vehicleDescription;
    }

    public final String getDetailedParkingLot() {
        return this.detailedParkingLot;
    }

    public final String getLicencePlate() {
        return this.licencePlate;
    }

    public final String getUsageRules() {
        return this.usageRules;
    }

    public final String getVehicleDescription() {
        return this.vehicleDescription;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UpdateVehicleDetails)) {
            return false;
        }

        UpdateVehicleDetails that = (UpdateVehicleDetails) object;
        // Every field takes part, so a change to any one text makes two instances unequal.
        return Intrinsics.areEqual(detailedParkingLot, that.detailedParkingLot)
                && Intrinsics.areEqual(licencePlate, that.licencePlate)
                && Intrinsics.areEqual(usageRules, that.usageRules)
                && Intrinsics.areEqual(vehicleDescription, that.vehicleDescription);
    }

    @Override
    public int hashCode() {
        // Folds the hashes left to right as 31 * result + hash, with null counting as 0; if only
        // licencePlate is set, with hash h, the steps are 0, h, 31h and 961h.
        int result = (detailedParkingLot != null) ? detailedParkingLot.hashCode() : 0;
        result = 31 * result + ((licencePlate != null) ? licencePlate.hashCode() : 0);
        result = 31 * result + ((usageRules != null) ? usageRules.hashCode() : 0);
        result = 31 * result + ((vehicleDescription != null) ? vehicleDescription.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text includes every field in full, licence plate included, so logging an instance
        // writes out all of those values.
        return "UpdateVehicleDetails(detailedParkingLot=" + detailedParkingLot
                + ", licencePlate=" + licencePlate
                + ", usageRules=" + usageRules
                + ", vehicleDescription=" + vehicleDescription + ")";
    }
}
