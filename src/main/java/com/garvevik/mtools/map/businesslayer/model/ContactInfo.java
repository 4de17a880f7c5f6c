/*
 * Carries a person's optional first name, last name, phone number and email as an immutable value
 * that Android can parcel. writeToParcel writes the four strings in constructor order, and Creator
 * reads them back in that same order straight into the constructor, so both sides must change
 * together. equals and hashCode cover all four fields. Address reads this block through CREATOR
 * after its own flag int.
 */
package com.garvevik.mtools.map.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.mf.k;

public final class ContactInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ContactInfo.Creator();
    private final String email;
    private final String firstName;
    private final String lastName;
    private final String phoneNumber;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            k.e(parcel, "in");
            // Left-to-right argument evaluation makes the four reads fill firstName, lastName,
            // phoneNumber and email in that order, matching writeToParcel.
            return new ContactInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ContactInfo[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ContactInfo(String firstName, String lastName, String phoneNumber, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.email = email;
    }

    @Override
    public String toString() {
        return "ContactInfo(firstName=" + this.firstName + ", lastName=" + this.lastName + ", phoneNumber=" + this.phoneNumber + ", email=" + this.email + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields as h = h*31 + fieldHash, with a null field counted as 0. Example: with
        // firstName a (hash 97) and the rest null, the steps give 97*31 = 3007, then 93217, then
        // 2889727, and adding 0 for email leaves 2889727.
        int firstNameHash;
        int lastNameHash;
        int phoneNumberHash;
        String firstName = this.firstName;
        int emailHash = 0;
        if (firstName != null) {
            firstNameHash = firstName.hashCode();
        } else {
            firstNameHash = 0;
        }
        int afterFirstName = firstNameHash * 31;
        String lastName = this.lastName;
        if (lastName != null) {
            lastNameHash = lastName.hashCode();
        } else {
            lastNameHash = 0;
        }
        int afterLastName = (afterFirstName + lastNameHash) * 31;
        String phoneNumber = this.phoneNumber;
        if (phoneNumber != null) {
            phoneNumberHash = phoneNumber.hashCode();
        } else {
            phoneNumberHash = 0;
        }
        int afterPhoneNumber = (afterLastName + phoneNumberHash) * 31;
        String email = this.email;
        if (email != null) {
            emailHash = email.hashCode();
        }
        return afterPhoneNumber + emailHash;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity gives true, and a non-ContactInfo gives false. Otherwise all four fields are
        // checked in the order hashCode folds them.
        if (this != obj) {
            if (obj instanceof ContactInfo) {
                ContactInfo contactInfo = (ContactInfo) obj;
                if (k.a(this.firstName, contactInfo.firstName) && k.a(this.lastName, contactInfo.lastName) && k.a(this.phoneNumber, contactInfo.phoneNumber) && k.a(this.email, contactInfo.email)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        k.e(parcel, "parcel");
        // No presence flag precedes the strings; Parcel.writeString and readString carry a null
        // string themselves.
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.email);
    }
}
