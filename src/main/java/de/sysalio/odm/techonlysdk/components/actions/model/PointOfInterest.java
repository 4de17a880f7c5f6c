package de.sysalio.odm.techonlysdk.components.actions.model;

import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

import java.util.Objects;

/**
 * A PointOfInterest object is used within the destination to identify the destination within the MMI.
 * Has a description and either the coordinates or address data of the POI.
 */
public class PointOfInterest {

    /**
     * These fields are set only by constructors, after validation. Every public constructor sets
     * address, coordinates or both, so at least one is non-null.
     */
    private Address address;
    private Coordinates coordinates;
    private final String description;

    /**
     * PointOfInterest constructor with description string.
     *
     * @param description this will be used within the POI in the MMI
     *
     * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException When argument is null
     */
    private PointOfInterest(final String description) {
        // Every public constructor chains here first. A call with a null description therefore
        // reports the description, even if the other arguments are null too.
        if (description == null) {
            throw new ValueNullException("The description for the POI must not be null.");
        }
        this.description = description;
    }

    /**
     * PointOfInterest constructor with {@link Address} and description string.
     *
     * @param address The {@link Address} to use for the destination
     * @param description this will be used within the POI in the MMI
     *
     * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException When {@link Address} is null or the description is null
     */
    public PointOfInterest(final Address address, final String description) {
        this(description);
        validateAddress(address);
        this.address = address;
    }

    /**
     * PointOfInterest constructor with {@link Coordinates}, {@link Address} and description string.
     *
     * @param address The {@link Address} to use for the destination
     * @param coordinates The {@link Coordinates} to use for the destination
     * @param description Description String
     *
     * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException When {@link Coordinates} is null or the {@link Address} is null or the description is null
     */
    public PointOfInterest(final Address address, final Coordinates coordinates, final String description) {
        this(description);
        // The address is checked before the coordinates, so when both are null the error names the
        // address.
        validateAddress(address);
        validateCoordinates(coordinates);
        this.address = address;
        this.coordinates = coordinates;
    }

    /**
     * PointOfInterest constructor with {@link Coordinates} and description String.
     *
     * @param coordinates The {@link Coordinates} to use for the destination
     * @param description this will be used within the POI in the MMI
     *
     * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException When {@link Coordinates} is null or the description is null
     */
    public PointOfInterest(final Coordinates coordinates, final String description) {
        this(description);
        validateCoordinates(coordinates);
        this.coordinates = coordinates;
    }

    private void validateAddress(Address address) {
        if (address == null) {
            throw new ValueNullException("The address for the POI must not be null.");
        }
    }

    private void validateCoordinates(Coordinates coordinates) {
        if (coordinates == null) {
            throw new ValueNullException("The coordinates for the POI must not be null.");
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || PointOfInterest.class != o.getClass()) {
            return false;
        }

        PointOfInterest that = (PointOfInterest) o;

        // The description is never null, so calling equals on it directly is fine. Address and
        // coordinates may be null, hence Objects.equals.
        return getDescription().equals(that.getDescription()) &&
            Objects.equals(getCoordinates(), that.getCoordinates()) &&
            Objects.equals(getAddress(), that.getAddress());
    }

    /**
     * Retrieves the {@link Address} of the POI.
     *
     * @return Address value as {@link Address} if exists or null otherwise
     */
    public Address getAddress() {
        return address;
    }

    /**
     * Retrieves the {@link Coordinates} of the POI.
     *
     * @return Coordinates value as {@link Coordinates} if exists or null otherwise
     */
    public Coordinates getCoordinates() {
        return coordinates;
    }

    /**
     * Retrieves the description for this PointOfInterest object.
     *
     * @return Description of the POI as String
     */
    public String getDescription() {
        return description;
    }

    @Override
    public int hashCode() {
        // This uses the same three fields as equals.
        return Objects.hash(getDescription(), getCoordinates(), getAddress());
    }

    @Override
    public String toString() {
        // Only whether each field is set is visible, for example coordinates=*** versus
        // coordinates=null. The contents never appear.
        return "PointOfInterest{" +
            "description='" + (description != null ? "***" : null) +
            "', coordinates=" + (coordinates != null ? "***" : null) +
            ", address=" + (address == null ? null : "***") +
            '}';
    }
}
