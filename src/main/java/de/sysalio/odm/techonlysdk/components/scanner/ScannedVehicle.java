package de.sysalio.odm.techonlysdk.components.scanner;

import java.util.Objects;

/**
 * The vehicle data model which scan returns.
 */
public class ScannedVehicle {

    /**
     * There are no setters, so the values stay fixed after construction. vin and identifier may be
     * null.
     */
    private String vin;
    private int rssi;
    private String identifier;

    /**
     * Vehicle Data, Value object, getters only.
     *
     * @param vin VIN of the vehicle, which can be null
     * @param rssi received signal strength of the vehicle
     * @param identifier identifier of the vehicle, which can be null
     */
    public ScannedVehicle(final String vin, final int rssi, final String identifier) {
        this.vin = vin;
        this.rssi = rssi;
        this.identifier = identifier;
    }

    /**
     *
     * @return true if the subjects equal
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || ScannedVehicle.class != o.getClass()) {
            return false;
        }

        ScannedVehicle that = (ScannedVehicle) o;

        // rssi takes part in equality. Two sightings of one vehicle with different signal strength
        // are not equal, so duplicate filtering has to compare vin or identifier.
        return Objects.equals(getVin(), that.getVin()) &&
            Objects.equals(getIdentifier(), that.getIdentifier()) &&
            Objects.equals(getRssi(), that.getRssi());
    }

    /**
     * Can be null!
     * Can be used as Identifier of scanned Vehicle.
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * The received signal strength of the vehicle.
     */
    public int getRssi() {
        return rssi;
    }

    /**
     * Can be null!
     */
    public String getVin() {
        return vin;
    }

    @Override
    public int hashCode() {
        // This uses the same three fields as equals.
        return Objects.hash(getVin(), getIdentifier(), getRssi());
    }

    @Override
    public String toString() {
        // vin and identifier are printed in clear, unlike the masked model classes.
        return "ScannedVehicle{" +
            "vin='" + vin + '\'' +
            ", rssi=" + rssi +
            ", identifier='" + identifier + '\'' +
            '}';
    }
}
