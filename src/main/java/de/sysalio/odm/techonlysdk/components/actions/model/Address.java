/*
 * Immutable value holder for the street, house number and city of a point of interest, compared by
 * value.
 */
package de.sysalio.odm.techonlysdk.components.actions.model;

import java.util.Objects;

/**
 * The address of a point of interest.
 */
public class Address {

    private final String street;
    private final String houseNumber;
    private final String city;

    /** Each part may be null. */
    public Address(final String street, final String houseNumber, final String city) {
        this.street = street;
        this.houseNumber = houseNumber;
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getCity() {
        return city;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses the exact class rather than instanceof, so an instance of a subclass never equals
        // an Address.
        if (o == null || Address.class != o.getClass()) {
            return false;
        }
        Address address = (Address) o;
        // Objects.equals counts two null parts as equal, so an address of three nulls equals
        // another address of three nulls.
        return Objects.equals(street, address.street) && Objects.equals(houseNumber, address.houseNumber)
                && Objects.equals(city, address.city);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null parts and hashes the same three fields that equals compares.
        return Objects.hash(street, houseNumber, city);
    }

    @Override
    public String toString() {
        // Null parts print as the text null inside the quotes, e.g. street='null'.
        return "Address{street='" + street + "', houseNumber='" + houseNumber + "', city='" + city + "'}";
    }
}
