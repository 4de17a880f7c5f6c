/*
 * Holds a booking's customer and carries it through a Parcel with a flag-then-value scheme.
 * writeToParcel and Creator.createFromParcel have to stay in step. user and organization are
 * nested parcelables behind a presence flag. isVip is a flag followed by 0 or 1. The four strings
 * go in bare, since a Parcel string already carries null. equals and hashCode cover all seven
 * fields, and null counts as equal to null.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The customer of a booking: the driver's user record (when the server sends one), the VIP flag and
 * the contact fields. Built by UserKt.toMiniCustomer. Every field may be null.
 */
public final class MiniCustomer implements Parcelable {
    public static final Parcelable.Creator<MiniCustomer> CREATOR = new Creator();
    private final User user;
    /**
     * Boxed, so an unknown VIP state (null) stays distinct from false, including across
     * parcelling.
     */
    private final Boolean isVip;
    private final String id;
    private final String email;
    private final String firstName;
    private final String lastName;
    private final Organization organization;

    /**
     * createFromParcel mirrors writeToParcel: each nullable value is preceded by a presence flag,
     * strings are written as they are.
     */
    public static final class Creator implements Parcelable.Creator<MiniCustomer> {
        @Override
        public final MiniCustomer createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // A zero flag skips the nested read entirely, so no bytes of User are consumed.
            User user = in.readInt() != 0 ? (User) User.CREATOR.createFromParcel(in) : null;
            // Reads the flag, then reads the value only when the flag was set, matching the one or
            // two ints that writeToParcel wrote.
            Boolean isVip = in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) : null;
            String id = in.readString();
            String email = in.readString();
            String firstName = in.readString();
            String lastName = in.readString();
            // Organization was written last, so it is read last.
            Organization organization = in.readInt() != 0 ? Organization.CREATOR.createFromParcel(in) : null;
            return new MiniCustomer(user, isVip, id, email, firstName, lastName, organization);
        }

        @Override
        public final MiniCustomer[] newArray(int size) {
            return new MiniCustomer[size];
        }
    }

    public MiniCustomer(User user, Boolean isVip, String id, String email, String firstName, String lastName, Organization organization) {
        this.user = user;
        this.isVip = isVip;
        this.id = id;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.organization = organization;
    }

    public final User getUser() {
        return this.user;
    }

    public final Boolean getIsVip() {
        return this.isVip;
    }

    public final String getId() {
        return this.id;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final Organization getOrganization() {
        return this.organization;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MiniCustomer)) {
                return false;
            }
            MiniCustomer other = (MiniCustomer) obj;
            // isVip compares by value, so two separately boxed true values are equal, while null
            // equals only null.
            return Intrinsics.areEqual(this.user, other.user) && Intrinsics.areEqual(this.isVip, other.isVip) && Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.email, other.email) && Intrinsics.areEqual(this.firstName, other.firstName) && Intrinsics.areEqual(this.lastName, other.lastName) && Intrinsics.areEqual(this.organization, other.organization);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the seven fields in declaration order with multiplier 31, counting nulls as 0; for
        // example, a customer with every field null hashes to 0.
        int result = this.user != null ? this.user.hashCode() : 0;
        result = result * 31 + (this.isVip != null ? this.isVip.hashCode() : 0);
        result = result * 31 + (this.id != null ? this.id.hashCode() : 0);
        result = result * 31 + (this.email != null ? this.email.hashCode() : 0);
        result = result * 31 + (this.firstName != null ? this.firstName.hashCode() : 0);
        result = result * 31 + (this.lastName != null ? this.lastName.hashCode() : 0);
        return result * 31 + (this.organization != null ? this.organization.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Includes the email and both names.
        return "MiniCustomer(user=" + this.user + ", isVip=" + this.isVip + ", id=" + this.id + ", email=" + this.email + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", organization=" + this.organization + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The nested user goes in after flag 1, in the same parcel, so createFromParcel must call
        // User.CREATOR at that point.
        if (this.user != null) {
            parcel.writeInt(1);
            this.user.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        if (this.isVip != null) {
            parcel.writeInt(1);
            // For example, false writes 1 then 0, and null writes only 0, so the reader sees one
            // int and moves straight on to id.
            parcel.writeInt(this.isVip ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        // Strings need no flag, because readString returns the null that writeString wrote.
        parcel.writeString(this.id);
        parcel.writeString(this.email);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        if (this.organization != null) {
            // Written after the four strings, matching the read order in createFromParcel.
            parcel.writeInt(1);
            this.organization.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }
}
