/*
 * Models one vehicle record: identity, lock and engine state, charge and fuel readings, mileage,
 * peer counts, owner, drivers, location and parking details, each held as a nullable field read
 * through its own getter. Nested model objects such as VehicleDriverNm, VehicleOwnerNm and
 * VehicleParkingInformationNm are held by reference, and hashCode and toString call into their own
 * methods. equals, hashCode and toString walk the same 27 fields in the same order, which keeps
 * hashCode consistent with equals, so a field added to the class has to be added to all three.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

import java.util.List;

public final class VehicleNm {

    /**
     * Every property is a boxed or reference type, so each may be null; nothing in this class
     * assigns them, and hashCode counts a null field as 0.
     */
    private String id;
    private VehicleAccessInfoNm accessInfo;
    private Boolean charging;
    private VehicleChecksNm checks;
    private VehicleCurrentDriverNm currentDriver;
    private MiniLocationNm currentLocation;
    private String detailedParkingLot;
    private Boolean doorLocked;
    private List<VehicleDriverNm> drivers;
    private String endBookingMessage;
    private Boolean engineOn;
    private Integer fuelLevel;
    /**
     * Enum-typed field, whose hash is the constant's identity hash and can differ from one run to
     * the next.
     */
    private VehicleFuelTypeNm fuelType;
    private String imageUrl;
    private String licensePlate;
    private String make;
    private Integer mileageRemaining;
    private Integer mileageTotal;
    private Integer numberOfPeersAllowed;
    private Integer numberOfPeersInvited;
    private String model;
    private VehicleOwnerNm owner;
    private VehicleParkingInformationNm parkingInformation;
    private Boolean pluggedIn;
    private String usageRules;
    private String vehicleDescription;
    private Boolean windowsClosed;

    public final String getId() {
        return this.id;
    }

    public final VehicleAccessInfoNm getAccessInfo() {
        return this.accessInfo;
    }

    public final Boolean getCharging() {
        return this.charging;
    }

    public final VehicleChecksNm getChecks() {
        return this.checks;
    }

    public final VehicleCurrentDriverNm getCurrentDriver() {
        return this.currentDriver;
    }

    public final MiniLocationNm getCurrentLocation() {
        return this.currentLocation;
    }

    public final String getDetailedParkingLot() {
        return this.detailedParkingLot;
    }

    public final Boolean getDoorLocked() {
        return this.doorLocked;
    }

    /**
     * Returns the stored list itself, so changing it through this getter changes this vehicle's
     * equals and hashCode results.
     */
    public final List<VehicleDriverNm> getDrivers() {
        return this.drivers;
    }

    public final String getEndBookingMessage() {
        return this.endBookingMessage;
    }

    public final Boolean getEngineOn() {
        return this.engineOn;
    }

    public final Integer getFuelLevel() {
        return this.fuelLevel;
    }

    public final VehicleFuelTypeNm getFuelType() {
        return this.fuelType;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getLicensePlate() {
        return this.licensePlate;
    }

    public final String getMake() {
        return this.make;
    }

    public final Integer getMileageRemaining() {
        return this.mileageRemaining;
    }

    public final Integer getMileageTotal() {
        return this.mileageTotal;
    }

    public final String getModel() {
        return this.model;
    }

    public final Integer getNumberOfPeersAllowed() {
        return this.numberOfPeersAllowed;
    }

    public final Integer getNumberOfPeersInvited() {
        return this.numberOfPeersInvited;
    }

    public final VehicleOwnerNm getOwner() {
        return this.owner;
    }

    public final VehicleParkingInformationNm getParkingInformation() {
        return this.parkingInformation;
    }

    public final Boolean getPluggedIn() {
        return this.pluggedIn;
    }

    public final String getUsageRules() {
        return this.usageRules;
    }

    public final String getVehicleDescription() {
        return this.vehicleDescription;
    }

    public final Boolean getWindowsClosed() {
        return this.windowsClosed;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VehicleNm) {
                VehicleNm other = (VehicleNm) o;
                // Only another VehicleNm can match, and the class is final so instanceof admits no
                // subclass; fields are compared in declaration order and the && chain stops at the
                // first pair that differs.
                if (k.a(this.id, other.id) && k.a(this.accessInfo, other.accessInfo) && k.a(this.charging, other.charging) && k.a(this.checks, other.checks) && k.a(this.currentDriver, other.currentDriver) && k.a(this.currentLocation, other.currentLocation) && k.a(this.detailedParkingLot, other.detailedParkingLot) && k.a(this.doorLocked, other.doorLocked) && k.a(this.drivers, other.drivers) && k.a(this.endBookingMessage, other.endBookingMessage) && k.a(this.engineOn, other.engineOn) && k.a(this.fuelLevel, other.fuelLevel) && k.a(this.fuelType, other.fuelType) && k.a(this.imageUrl, other.imageUrl) && k.a(this.licensePlate, other.licensePlate) && k.a(this.make, other.make) && k.a(this.mileageRemaining, other.mileageRemaining) && k.a(this.mileageTotal, other.mileageTotal) && k.a(this.numberOfPeersAllowed, other.numberOfPeersAllowed) && k.a(this.numberOfPeersInvited, other.numberOfPeersInvited) && k.a(this.model, other.model) && k.a(this.owner, other.owner) && k.a(this.parkingInformation, other.parkingInformation) && k.a(this.pluggedIn, other.pluggedIn) && k.a(this.usageRules, other.usageRules) && k.a(this.vehicleDescription, other.vehicleDescription) && k.a(this.windowsClosed, other.windowsClosed)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the 27 field hashes left to right as result * 31 + h, with null fields giving 0, in
     * the same field order as equals; int overflow wraps silently, so large or negative results
     * are normal.
     */
    public int hashCode() {
        String text = this.id;
        int result = (text != null ? text.hashCode() : 0) * 31;
        VehicleAccessInfoNm accessInfoValue = this.accessInfo;
        result = (result + (accessInfoValue != null ? accessInfoValue.hashCode() : 0)) * 31;
        Boolean flag = this.charging;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        VehicleChecksNm checksValue = this.checks;
        result = (result + (checksValue != null ? checksValue.hashCode() : 0)) * 31;
        VehicleCurrentDriverNm currentDriverValue = this.currentDriver;
        result = (result + (currentDriverValue != null ? currentDriverValue.hashCode() : 0)) * 31;
        MiniLocationNm currentLocationValue = this.currentLocation;
        result = (result + (currentLocationValue != null ? currentLocationValue.hashCode() : 0)) * 31;
        text = this.detailedParkingLot;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        flag = this.doorLocked;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        List driversValue = this.drivers;
        // By the List contract the drivers hash depends on element order and on each
        // VehicleDriverNm hash, so the same drivers in another order give a different result.
        result = (result + (driversValue != null ? driversValue.hashCode() : 0)) * 31;
        text = this.endBookingMessage;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        flag = this.engineOn;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        Integer number = this.fuelLevel;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        VehicleFuelTypeNm fuelTypeValue = this.fuelType;
        result = (result + (fuelTypeValue != null ? fuelTypeValue.hashCode() : 0)) * 31;
        text = this.imageUrl;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.licensePlate;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.make;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        number = this.mileageRemaining;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = this.mileageTotal;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = this.numberOfPeersAllowed;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = this.numberOfPeersInvited;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        text = this.model;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        VehicleOwnerNm ownerValue = this.owner;
        result = (result + (ownerValue != null ? ownerValue.hashCode() : 0)) * 31;
        VehicleParkingInformationNm parkingInformationValue = this.parkingInformation;
        result = (result + (parkingInformationValue != null ? parkingInformationValue.hashCode() : 0)) * 31;
        // Worked example: with only pluggedIn true and all else null, this line gives 1231 * 31,
        // the usageRules and vehicleDescription lines each multiply by 31 again, and windowsClosed
        // adds 0, so the result is 1231 * 29791 = 36672721.
        flag = this.pluggedIn;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        text = this.usageRules;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.vehicleDescription;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        // The last field is added with no trailing multiply, so a vehicle with only windowsClosed
        // set to false hashes to 1237.
        flag = this.windowsClosed;
        return result + (flag != null ? flag.hashCode() : 0);
    }

    public String toString() {
        // Prints all 27 fields in equals order, calling toString on nested objects and lists, and
        // printing the word null for any unset field.
        return "VehicleNm(id=" + this.id + ", accessInfo=" + this.accessInfo + ", charging=" + this.charging + ", checks=" + this.checks + ", currentDriver=" + this.currentDriver + ", currentLocation=" + this.currentLocation + ", detailedParkingLot=" + this.detailedParkingLot + ", doorLocked=" + this.doorLocked + ", drivers=" + this.drivers + ", endBookingMessage=" + this.endBookingMessage + ", engineOn=" + this.engineOn + ", fuelLevel=" + this.fuelLevel + ", fuelType=" + this.fuelType + ", imageUrl=" + this.imageUrl + ", licensePlate=" + this.licensePlate + ", make=" + this.make + ", mileageRemaining=" + this.mileageRemaining + ", mileageTotal=" + this.mileageTotal + ", numberOfPeersAllowed=" + this.numberOfPeersAllowed + ", numberOfPeersInvited=" + this.numberOfPeersInvited + ", model=" + this.model + ", owner=" + this.owner + ", parkingInformation=" + this.parkingInformation + ", pluggedIn=" + this.pluggedIn + ", usageRules=" + this.usageRules + ", vehicleDescription=" + this.vehicleDescription + ", windowsClosed=" + this.windowsClosed + ")";
    }
}
