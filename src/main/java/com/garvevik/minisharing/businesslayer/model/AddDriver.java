/*
 * Holds a driver being added: name, surname, email, nullable admin and VIP flags, a list of VINs
 * and the date of the next driver-license check. Instances are Parcelable, so Android can flatten
 * them into a Parcel and rebuild them. writeToParcel writes the fields in a fixed order, and the
 * nested Creator must read them back in exactly that order, so the two always change together.
 * equals, hashCode and toString cover all seven fields. A second constructor takes a bit mask and
 * a marker, chooses the vinNumbers value, then delegates to the main constructor.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.ki.k;
import sysalio.techonly.sdk.zh.m;

import java.util.Date;
import java.util.List;

public final class AddDriver implements Parcelable {
    /**
     * Android finds this field by name when it rebuilds an AddDriver from a Parcel, so it must
     * stay public, static and non-null.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    private final String name;
    private final String surName;
    private final String email;
    private final Boolean isAdmin;
    private final Boolean isVip;
    private List<String> vinNumbers;
    private final Date dateOfNextDriverLicenseCheck;

    public AddDriver(String name,
                     String surName,
                     String email,
                     Boolean isAdmin,
                     Boolean isVip,
                     List<String> vinNumbers,
                     Date dateOfNextDriverLicenseCheck) {
        this.name = name;
        this.surName = surName;
        this.email = email;
        this.isAdmin = isAdmin;
        this.isVip = isVip;
        this.vinNumbers = vinNumbers;
        this.dateOfNextDriverLicenseCheck = dateOfNextDriverLicenseCheck;
    }

    public final Date getDateOfNextDriverLicenseCheck() {
        return this.dateOfNextDriverLicenseCheck;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSurName() {
        return this.surName;
    }

    public final List<String> getVinNumbers() {
        return this.vinNumbers;
    }

    public final Boolean getIsAdmin() {
        return this.isAdmin;
    }

    public final Boolean getIsVip() {
        return this.isVip;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Identity returns true at once; otherwise o must be an AddDriver and all seven fields must
     * pass k.b pairwise, and any other type, or null, gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AddDriver) {
                AddDriver addDriver = (AddDriver) o;
                if (k.b(this.name, addDriver.name) && k.b(this.surName, addDriver.surName) && k.b(this.email, addDriver.email) && k.b(this.isAdmin, addDriver.isAdmin) && k.b(this.isVip, addDriver.isVip) && k.b(this.vinNumbers, addDriver.vinNumbers) && k.b(this.dateOfNextDriverLicenseCheck, addDriver.dateOfNextDriverLicenseCheck)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the field hashes in declaration order as h = h * 31 + fieldHash, where a null field
     * adds 0; e.g. with isAdmin = TRUE (hash 1231) and every other field null, the result is 1231
     * * 31^3 = 36,672,721.
     */
    @Override
    public int hashCode() {
        String name = this.name;
        int i = 0;
        int nameHash = (name != null ? name.hashCode() : 0) * 31;
        String surName = this.surName;
        int surNameHash = (nameHash + (surName != null ? surName.hashCode() : 0)) * 31;
        String email = this.email;
        int emailHash = (surNameHash + (email != null ? email.hashCode() : 0)) * 31;
        Boolean isAdmin = this.isAdmin;
        int isAdminHash = (emailHash + (isAdmin != null ? isAdmin.hashCode() : 0)) * 31;
        Boolean isVip = this.isVip;
        int isVipHash = (isAdminHash + (isVip != null ? isVip.hashCode() : 0)) * 31;
        List<String> vinNumbers = this.vinNumbers;
        int vinNumbersHash = (isVipHash + (vinNumbers != null ? vinNumbers.hashCode() : 0)) * 31;
        Date date = this.dateOfNextDriverLicenseCheck;
        if (date != null) {
            i = date.hashCode();
        }
        return vinNumbersHash + i;
    }

    @Override
    public String toString() {
        return "AddDriver(name=" + this.name + ", surName=" + this.surName + ", email=" + this.email + ", isAdmin=" + this.isAdmin + ", isVip=" + this.isVip + ", vinNumbers=" + this.vinNumbers + ", dateOfNextDriverLicenseCheck=" + this.dateOfNextDriverLicenseCheck + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        k.f(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.surName);
        parcel.writeString(this.email);
        // Each nullable Boolean is written as a presence int, then, only when present, its value
        // as 1 or 0: isAdmin = false writes 1, 0, while null writes a lone 0, so the reader knows
        // whether a second int follows.
        Boolean isAdmin = this.isAdmin;
        if (isAdmin != null) {
            parcel.writeInt(1);
            parcel.writeInt(isAdmin.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        Boolean isVip = this.isVip;
        if (isVip != null) {
            parcel.writeInt(1);
            parcel.writeInt(isVip.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        // The list and the Date come last; the Date goes through Java serialization, which works
        // because java.util.Date is Serializable.
        parcel.writeStringList(this.vinNumbers);
        parcel.writeSerializable(this.dateOfNextDriverLicenseCheck);
    }

    /**
     * Reads in the same order writeToParcel writes; moving one read or write without the other
     * shifts every later field.
     */
    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Boolean isAdmin;
            Boolean isVip;
            k.f(parcel, "in");
            String name = parcel.readString();
            String surName = parcel.readString();
            String email = parcel.readString();
            // A zero presence flag means null and no value int follows; any non-zero value int
            // reads back as true.
            if (parcel.readInt() != 0) {
                isAdmin = Boolean.valueOf(parcel.readInt() != 0);
            } else {
                isAdmin = null;
            }
            if (parcel.readInt() != 0) {
                isVip = Boolean.valueOf(parcel.readInt() != 0);
            } else {
                isVip = null;
            }
            // createStringArrayList and readSerializable pair with writeStringList and
            // writeSerializable, and the cast holds because only the Date field, possibly null, is
            // written at that position.
            return new AddDriver(name, surName, email, isAdmin, isVip, parcel.createStringArrayList(), (Date) parcel.readSerializable());
        }

        /**
         * Lets the framework allocate a typed array of length i when a Parcel carries several
         * AddDriver values.
         */
        @Override
        public final Object[] newArray(int i) {
            return new AddDriver[i];
        }
    }

    // bit 0x20 of the mask selects an empty list for vinNumbers
    public AddDriver(String name,
                     String surName,
                     String email,
                     Boolean isAdmin,
                     Boolean isVip,
                     List vinNumbers,
                     Date dateOfNextDriverLicenseCheck,
                     int mask, DefaultConstructorMarker marker) {
        // When bit 32 is clear the caller's vinNumbers is kept; every other argument passes
        // through unchanged, and other bits of mask, as well as marker, are ignored.
        this(name,
                surName,
                email,
                isAdmin,
                isVip,
                (mask & 32) != 0 ? m.f() : vinNumbers,
                dateOfNextDriverLicenseCheck);
       }
}
