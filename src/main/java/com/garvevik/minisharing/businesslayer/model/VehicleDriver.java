/*
 * Represents a driver as a VIP flag plus a required user, parcelable for passing between Android
 * components. Equality and hashing use both fields. The parcel stores the flag as an int followed
 * by the user's own fields.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleDriver implements Parcelable {
    public static final Parcelable.Creator CREATOR = new VehicleDriver.Creator();

    private final boolean isVip;

    private final User user;

    public VehicleDriver(boolean isVip, User user) {
        // The user must be non-null, which is why writeToParcel writes it without a presence flag.
        Intrinsics.checkNotNullParameter(user, "user");
        this.isVip = isVip;
        this.user = user;
    }

    public final User getUser() {
        return this.user;
    }

    public final boolean isVip() {
        return this.isVip;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            return (object instanceof VehicleDriver) && this.isVip == ((VehicleDriver) object).isVip && Intrinsics.areEqual(this.user, ((VehicleDriver) object).user);
        }
        return true;
    }

    @Override
    public int hashCode() {
        boolean vip = this.isVip;
        // Example: a VIP driver hashes to 31 + user.hashCode(), while a non-VIP driver hashes to
        // just user.hashCode().
        int i = vip ? 1 : 0;
        int vipHash = i * 31;
        User user = this.user;
        return vipHash + (user != null ? user.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "VehicleDriver(isVip=" + this.isVip + ", user=" + this.user + ")";
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.isVip ? 1 : 0);
        this.user.writeToParcel(parcel, 0);
    }

    public static final class Creator implements Parcelable.Creator<VehicleDriver> {
        @Override // android.os.Parcelable.Creator
        public VehicleDriver createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Reads the flag int first, with any nonzero value meaning VIP, then reads the user
            // through User.CREATOR.
            return new VehicleDriver(in.readInt() != 0, (User) User.CREATOR.createFromParcel(in));
        }

        @Override // android.os.Parcelable.Creator
        public VehicleDriver[] newArray(int i) {
            return new VehicleDriver[i];
        }
    }
}
