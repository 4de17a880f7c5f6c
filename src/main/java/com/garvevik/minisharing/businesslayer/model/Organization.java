/*
 * Business-layer value holding an organization's name, which can be passed between Android
 * components as a Parcelable. Equality, hash and text form all depend on the name alone, and the
 * parcel carries just that one string.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.internal.Intrinsics;

public final class Organization implements Parcelable {
    private String name;

    public Organization(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof Organization)) {
            return false;
        }

        Organization that = (Organization) object;
        return Intrinsics.areEqual(name, that.name);
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, so every organization without a name shares one hash.
        return (this.name != null) ? this.name.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Organization(name=" + name + ")";
    }

    public static final Parcelable.Creator<Organization> CREATOR = new Organization.Creator();

    public static final class Creator implements Parcelable.Creator<Organization> {
        @Override
        public final Organization createFromParcel(Parcel in) {
            Intrinsics.e(in, "in");
            // Reads back the single string that writeToParcel wrote; the two methods must stay in
            // step if a field is ever added.
            return new Organization(in.readString());
        }

        @Override
        public final Organization[] newArray(int size) {
            return new Organization[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.e(parcel, "parcel");
        parcel.writeString(this.name);
    }
}
