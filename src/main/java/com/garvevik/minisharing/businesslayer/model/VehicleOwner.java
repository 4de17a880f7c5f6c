/*
 * Parcelable wrapper around an optional User. It is written as an int presence flag followed by
 * the User's own parcel data when present. The Creator reads the same layout, so writeToParcel and
 * createFromParcel must change together.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class VehicleOwner implements Parcelable {
    public static final Parcelable.Creator<VehicleOwner> CREATOR = new Creator();
    private final User user;

    public static final class Creator implements android.os.Parcelable.Creator<VehicleOwner> {
        public final VehicleOwner createFromParcel(Parcel in) {
            Intrinsics.e(in, "in");
            // A nonzero flag means User data follows; zero yields an owner with a null user and
            // reads nothing more from the parcel.
            return new VehicleOwner(in.readInt() != 0 ? (User) User.CREATOR.createFromParcel(in) : null);
        }

        public final VehicleOwner[] newArray(int size) {
            return new VehicleOwner[size];
        }
    }

    public VehicleOwner(User user) {
        this.user = user;
    }

    public final User getUser() {
        return this.user;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof VehicleOwner) && Intrinsics.a((Object) this.user, (Object) ((VehicleOwner) obj).user);
        } else {
            return true;
        }
    }

    public int hashCode() {
        User user = this.user;
        return user != null ? user.hashCode() : 0;
    }

    public String toString() {
        return "VehicleOwner(user=" + this.user + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.e(parcel, "parcel");
        User user = this.user;
        // The flag 1 goes before the User payload so the reader knows whether to call
        // User.CREATOR; with no user, only the 0 is written.
        if (user != null) {
            parcel.writeInt(1);
            user.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }
}
