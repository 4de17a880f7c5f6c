/*
 * Immutable value object for a user profile made of eleven string fields. Only firstName and
 * lastName go through k.e in the constructor; the other nine may be null. Equality and hashing
 * cover all eleven fields in declaration order, so two profiles that differ only in, say,
 * paypalUrl are unequal and usually hash differently. The getters return the stored strings as
 * they are, and toString prints every field in the same order.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class UserProfileNm {
    private final String firstName;
    private final String lastName;
    private final String birthday;
    private final String phoneNumber;
    private final String city;
    private final String country;
    private final String postalCode;
    private final String street;
    private final String email;
    private final String imageUrl;
    private final String paypalUrl;

    /**
     * Arguments are positional and all of the same type, so callers must keep the order firstName,
     * lastName, birthday, phoneNumber, city, country, postalCode, street, email, imageUrl,
     * paypalUrl; a swapped pair still compiles.
     */
    public UserProfileNm(String firstName, String lastName, String birthday, String phoneNumber, String city, String country, String postalCode, String street, String email, String imageUrl, String paypalUrl) {
        k.e(firstName, "firstName");
        k.e(lastName, "lastName");
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthday = birthday;
        this.phoneNumber = phoneNumber;
        this.city = city;
        this.country = country;
        this.postalCode = postalCode;
        this.street = street;
        this.email = email;
        this.imageUrl = imageUrl;
        this.paypalUrl = paypalUrl;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getPaypalUrl() {
        return this.paypalUrl;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final String getStreet() {
        return this.street;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserProfileNm) {
                UserProfileNm profile = (UserProfileNm)other;
                // The && chain stops at the first field that k.a rejects, checking fields in
                // declaration order.
                if (k.a(this.firstName, profile.firstName) && k.a(this.lastName, profile.lastName) && k.a(this.birthday, profile.birthday) && k.a(this.phoneNumber, profile.phoneNumber) && k.a(this.city, profile.city) && k.a(this.country, profile.country) && k.a(this.postalCode, profile.postalCode) && k.a(this.street, profile.street) && k.a(this.email, profile.email) && k.a(this.imageUrl, profile.imageUrl) && k.a(this.paypalUrl, profile.paypalUrl)) {
                    return true;
                }

                return false;
            }
        } else {
            return true;
        }

        return false;
    }

    public int hashCode() {
        String value = this.firstName;
        // Pre-set to 0 so that only a non-null paypalUrl overwrites it; the other fields reach the
        // same result through explicit else branches.
        int paypalUrlHash = 0;
        int firstNameHash;
        if (value != null) {
            firstNameHash = value.hashCode();
        } else {
            firstNameHash = 0;
        }

        value = this.lastName;
        int lastNameHash;
        if (value != null) {
            lastNameHash = value.hashCode();
        } else {
            lastNameHash = 0;
        }

        value = this.birthday;
        int birthdayHash;
        if (value != null) {
            birthdayHash = value.hashCode();
        } else {
            birthdayHash = 0;
        }

        value = this.phoneNumber;
        int phoneNumberHash;
        if (value != null) {
            phoneNumberHash = value.hashCode();
        } else {
            phoneNumberHash = 0;
        }

        value = this.city;
        int cityHash;
        if (value != null) {
            cityHash = value.hashCode();
        } else {
            cityHash = 0;
        }

        value = this.country;
        int countryHash;
        if (value != null) {
            countryHash = value.hashCode();
        } else {
            countryHash = 0;
        }

        value = this.postalCode;
        int postalCodeHash;
        if (value != null) {
            postalCodeHash = value.hashCode();
        } else {
            postalCodeHash = 0;
        }

        value = this.street;
        int streetHash;
        if (value != null) {
            streetHash = value.hashCode();
        } else {
            streetHash = 0;
        }

        value = this.email;
        int emailHash;
        if (value != null) {
            emailHash = value.hashCode();
        } else {
            emailHash = 0;
        }

        value = this.imageUrl;
        int imageUrlHash;
        if (value != null) {
            imageUrlHash = value.hashCode();
        } else {
            imageUrlHash = 0;
        }

        String paypalUrl = this.paypalUrl;
        if (paypalUrl != null) {
            paypalUrlHash = paypalUrl.hashCode();
        }

        // Horner-style combination: each step multiplies the running value by 31 and adds the next
        // field's hash, so field order matters. For example, with a firstName hash of 1, a
        // lastName hash of 2 and all other fields null, the result is 33 * 31^9, while swapping
        // the two names gives 63 * 31^9. When every field is null the result is 0. Int arithmetic
        // wraps silently on overflow, which keeps the result deterministic.
        return (((((((((firstNameHash * 31 + lastNameHash) * 31 + birthdayHash) * 31 + phoneNumberHash) * 31 + cityHash) * 31 + countryHash) * 31 + postalCodeHash) * 31 + streetHash) * 31 + emailHash) * 31 + imageUrlHash) * 31 + paypalUrlHash;
    }

    public String toString() {
        // Null fields print as the text "null" through string concatenation.
        return "UserProfileNm(firstName=" + this.firstName + ", lastName=" + this.lastName + ", birthday=" + this.birthday + ", phoneNumber=" + this.phoneNumber + ", city=" + this.city + ", country=" + this.country + ", postalCode=" + this.postalCode + ", street=" + this.street + ", email=" + this.email + ", imageUrl=" + this.imageUrl + ", paypalUrl=" + this.paypalUrl + ")";
    }
}
