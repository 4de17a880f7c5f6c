package de.sysalio.odm.techonlysdk.components.actions.model;

import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException;

import java.util.Objects;

/**
 * Coordinates will be used to represent a geographic position through latitude and longitude.
 */
public class Coordinates {

    /**
     * Conversion factor to convert degrees to arcseconds.
     */
    public static final int CONVERSION_FACTOR = 3_600_000;

    /**
     * The maximum latitude value in degrees.
     */
    public static final double    MAX_LATITUDE_DEGREES    = 90.0;

    /**
     * The maximum latitude value in arcseconds.
     */
    public static final int       MAX_LATITUDE_ARCSECONDS = (int) (MAX_LATITUDE_DEGREES
        * CONVERSION_FACTOR);

    /**
     * The maximum longitude value in degrees.
     */
    public static final double    MAX_LONGITUDE_DEGREES    = 180.0;

    /**
     * The maximum longitude value in arcseconds.
     */
    public static final int       MAX_LONGITUDE_ARCSECONDS = (int) (MAX_LONGITUDE_DEGREES
        * CONVERSION_FACTOR);

    /**
     * The minimum latitude value in degrees.
     */
    public static final double  MIN_LATITUDE_DEGREES    = -90.0;

    /**
     * The minimum latitude value in arcseconds.
     */
    public static final int     MIN_LATITUDE_ARCSECONDS = (int) (MIN_LATITUDE_DEGREES * CONVERSION_FACTOR);

    /**
     * The minimum longitude value in degrees.
     */
    public static final double MIN_LONGITUDE_DEGREES    = -180.0;

    /**
     * The minimum longitude value in arcseconds.
     */
    public static final int    MIN_LONGITUDE_ARCSECONDS = (int) (MIN_LONGITUDE_DEGREES
        * CONVERSION_FACTOR);

    /**
     * Both fields always hold the scaled value, whichever create factory built the instance. So
     * create(1.0, 2.0) equals create(3_600_000, 7_200_000).
     */
    private final double latitude;
    private final double longitude;

    /**
     * The constructor is private, so every instance goes through the range checks in one of the
     * create factories.
     */
    private Coordinates(final double latitude, final double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        // The class must match exactly, so a subclass instance never equals a Coordinates.
        if (o == null || Coordinates.class != o.getClass()) {
            return false;
        }

        Coordinates coordinates = (Coordinates) o;

        // Double.compare is used rather than ==, which keeps equals consistent with hashCode.
        // hashCode hashes the boxed Double values.
        return 0 == Double.compare(coordinates.getLatitude(), getLatitude())
            && 0 == Double.compare(coordinates.getLongitude(), getLongitude());
    }

    /**
     * Creates a representation of geographic coordinate points associated with latitude and longitude in degrees.
     *
     * @param latitude The value of latitude in degrees in range being -90.0 &lt;= latitude &lt;= 90.0
     * @param longitude The value of longitude in degrees in range being -180.0 &lt;= longitude &lt;= 180.0
     *
     * @return An instance of {@link Coordinates}
     *
     * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException When argument values are out of range
     */
    public static Coordinates create(final double latitude, final double longitude) {
        // The bounds are inclusive and are checked in degrees, before scaling.
        if (latitude < MIN_LATITUDE_DEGREES || latitude > MAX_LATITUDE_DEGREES) {
            throw new ValueInvalidException("Latitude value of degrees must be in "
                + "range of -90.0 <= latitude <= 90.0");
        }

        if (longitude < MIN_LONGITUDE_DEGREES || longitude > MAX_LONGITUDE_DEGREES) {
            throw new ValueInvalidException("Longitude value of degrees must be in "
                + "range of -180.0 <= latitude <= 180.0");
        }

        // The degree value is scaled by CONVERSION_FACTOR, for example 48.5 becomes 174_600_000.0.
        return new Coordinates(latitude * CONVERSION_FACTOR, longitude * CONVERSION_FACTOR);
    }

    /**
     * Creates a representation of geographic coordinate points associated with latitude and longitude in arcseconds.
     *
     * @param latitude The value of latitude in arcseconds in range being -324000000 &lt;= latitude &lt;= 324000000
     * @param longitude The value of longitude in arcseconds in range being -648000000 &lt;= longitude &lt;= 648000000
     *
     * @return An instance of {@link Coordinates}
     *
     * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException When argument values are out of range
     */
    public static Coordinates create(final int latitude, final int longitude) {
        // The int values are taken as already scaled. The limits are ±324_000_000 and
        // ±648_000_000, both well inside int range.
        if (latitude < MIN_LATITUDE_ARCSECONDS || latitude > MAX_LATITUDE_ARCSECONDS) {
            throw new ValueInvalidException("Latitude value of arcseconds must be in "
                + "range of -324000000 <= latitude <= 324000000");
        }

        if (longitude < MIN_LONGITUDE_ARCSECONDS || longitude > MAX_LONGITUDE_ARCSECONDS) {
            throw new ValueInvalidException("Longitude value of arcseconds must be in "
                + "range of -648000000 <= longitude <= 648000000");
        }

        // No scaling happens here, and an int widens to double without loss.
        return new Coordinates(latitude, longitude);
    }

    /**
     * Retrieves the value for latitude in arcseconds.
     * @return Value for latitude in arcseconds as double.
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * Retrieves the value for latitude in arcseconds.
     *
     * @return Value for latitude in arcseconds as int.
     */
    public int getLatitudeAsInteger() {
        // The cast truncates toward zero, so a fraction left over from a degree input is dropped.
        // For example, 1.0000001 degrees is 3_600_000.36 and becomes 3_600_000.
        return (int) latitude;
    }

    /**
     * Retrieves the value for longitude in arcseconds.
     *
     * @return Value for longitude in arcseconds as double.
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * Retrieves the value for longitude in arcseconds.
     *
     * @return Value for longitude in arcseconds as int.
     */
    public int getLongitudeAsInteger() {
        return (int) longitude;
    }

    @Override
    public int hashCode() {
        // This uses the same two fields as equals.
        return Objects.hash(getLatitude(), getLongitude());
    }

    @Override
    public String toString() {
        // The values are masked with *** so a position never appears in logs.
        return "Coordinates{" +
            "latitude=***" +
            ", longitude=***" +
            '}';
    }
}
