/*
 * Holds an immutable set of eleven profile strings: name, birthday, phone, address parts, email
 * and two URLs. It passes between Android components as a Parcelable. No constructor argument is
 * passed to k.e, so every field may be null. The nested Creator rebuilds an instance by reading
 * the eleven strings in the same order writeToParcel writes them, so both sides must change
 * together if a field is added or moved. equals and hashCode cover every field, so equal profiles
 * hash alike.
 */
package com.garvevik.mtools.signup.businesslayer.repository.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.mf.k;

public final class UserProfileDetails implements Parcelable {

    /**
     * Android finds this static field by name when unparcelling a UserProfileDetails.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    private final String birthday;
    private final String city;
    private final String country;
    private final String email;
    private final String firstName;
    private final String imageUrl;
    private final String lastName;
    private final String paypalUrl;
    private final String phoneNumber;
    private final String postalCode;
    private final String street;

    /**
     * Parameter order differs from field declaration order. copy, copy$default, equals, hashCode,
     * toString and both parcel methods follow this parameter order, not the field order.
     */
    public UserProfileDetails(String firstName, String lastName, String birthday, String phoneNumber, String city, String country, String postalCode, String street, String email, String imageUrl, String paypalUrl) {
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

    // Each bit set in mask keeps the corresponding field of the given instance instead of the passed value.
    public static UserProfileDetails copy$default(UserProfileDetails userProfileDetails, String firstName, String lastName, String birthday, String phoneNumber, String city, String country, String postalCode, String street, String email, String imageUrl, String paypalUrl, int mask, Object handler) {
        // Bits run in parameter order, from 1 for firstName up to 1024 for the last URL. For
        // example, mask 6 keeps lastName and birthday from this instance, and mask 2047 keeps all
        // eleven, giving a copy equal to the original.
        return userProfileDetails.copy((mask & 1) != 0 ? userProfileDetails.firstName : firstName, (mask & 2) != 0 ? userProfileDetails.lastName : lastName, (mask & 4) != 0 ? userProfileDetails.birthday : birthday, (mask & 8) != 0 ? userProfileDetails.phoneNumber : phoneNumber, (mask & 16) != 0 ? userProfileDetails.city : city, (mask & 32) != 0 ? userProfileDetails.country : country, (mask & 64) != 0 ? userProfileDetails.postalCode : postalCode, (mask & 128) != 0 ? userProfileDetails.street : street, (mask & 256) != 0 ? userProfileDetails.email : email, (mask & 512) != 0 ? userProfileDetails.imageUrl : imageUrl, (mask & 1024) != 0 ? userProfileDetails.paypalUrl : paypalUrl);
    }

    public final UserProfileDetails copy(String firstName, String lastName, String birthday, String phoneNumber, String city, String country, String postalCode, String street, String email, String imageUrl, String paypalUrl) {
        // A new object is built on every call, leaving the original untouched.
        return new UserProfileDetails(firstName, lastName, birthday, phoneNumber, city, country, postalCode, street, email, imageUrl, paypalUrl);
    }

    @Override
    public int describeContents() {
        // Only strings are written, so no file descriptors are reported.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserProfileDetails) {
                UserProfileDetails userProfileDetails = (UserProfileDetails) other;
                // All eleven fields must match through k.a; the chain stops at the first mismatch.
                if (k.a(this.firstName, userProfileDetails.firstName) && k.a(this.lastName, userProfileDetails.lastName) && k.a(this.birthday, userProfileDetails.birthday) && k.a(this.phoneNumber, userProfileDetails.phoneNumber) && k.a(this.city, userProfileDetails.city) && k.a(this.country, userProfileDetails.country) && k.a(this.postalCode, userProfileDetails.postalCode) && k.a(this.street, userProfileDetails.street) && k.a(this.email, userProfileDetails.email) && k.a(this.imageUrl, userProfileDetails.imageUrl) && k.a(this.paypalUrl, userProfileDetails.paypalUrl)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String firstName = this.firstName;
        // Null fields count as 0, so a profile whose fields are all null hashes to 0.
        int firstNameHash = (firstName != null ? firstName.hashCode() : 0) * 31;
        String lastName = this.lastName;
        int lastNameHash = (firstNameHash + (lastName != null ? lastName.hashCode() : 0)) * 31;
        String birthday = this.birthday;
        int birthdayHash = (lastNameHash + (birthday != null ? birthday.hashCode() : 0)) * 31;
        String phoneNumber = this.phoneNumber;
        int phoneNumberHash = (birthdayHash + (phoneNumber != null ? phoneNumber.hashCode() : 0)) * 31;
        String city = this.city;
        int cityHash = (phoneNumberHash + (city != null ? city.hashCode() : 0)) * 31;
        String country = this.country;
        int countryHash = (cityHash + (country != null ? country.hashCode() : 0)) * 31;
        String postalCode = this.postalCode;
        int postalCodeHash = (countryHash + (postalCode != null ? postalCode.hashCode() : 0)) * 31;
        String street = this.street;
        int streetHash = (postalCodeHash + (street != null ? street.hashCode() : 0)) * 31;
        String email = this.email;
        int emailHash = (streetHash + (email != null ? email.hashCode() : 0)) * 31;
        String imageUrl = this.imageUrl;
        int imageUrlHash = (emailHash + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
        String paypalUrl = this.paypalUrl;
        // Each earlier field is multiplied by 31 once for every later field, so firstName carries
        // a weight of 31^10 while the last URL carries weight 1. A change of 1 in imageUrl's hash
        // moves the result by 31, and the int products wrap on overflow.
        return imageUrlHash + (paypalUrl != null ? paypalUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Every field is printed by name, and null fields appear as the text null.
        return "UserProfileDetails(firstName=" + this.firstName + ", lastName=" + this.lastName + ", birthday=" + this.birthday + ", phoneNumber=" + this.phoneNumber + ", city=" + this.city + ", country=" + this.country + ", postalCode=" + this.postalCode + ", street=" + this.street + ", email=" + this.email + ", imageUrl=" + this.imageUrl + ", paypalUrl=" + this.paypalUrl + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        k.e(parcel, "parcel");
        // The order of these calls is the wire format; Parcel.writeString accepts null, so absent
        // fields come back as null from readString.
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.birthday);
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.city);
        parcel.writeString(this.country);
        parcel.writeString(this.postalCode);
        parcel.writeString(this.street);
        parcel.writeString(this.email);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.paypalUrl);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            k.e(in, "in");
            // Each readString consumes the next value, so the eleven reads map by position onto
            // the constructor parameters in the order written above; swapping two writes would
            // silently swap two fields.
            return new UserProfileDetails(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            // Part of the Parcelable contract: returns an array of the requested size with every
            // slot null.
            return new UserProfileDetails[size];
        }
    }
}
