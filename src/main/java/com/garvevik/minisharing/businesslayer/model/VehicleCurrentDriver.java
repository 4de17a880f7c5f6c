/*
 * Pairs an optional driver with an optional end time as a Parcelable value. Equality and hashing
 * use both fields. Parceling writes a presence flag and the nested driver, then the date as a
 * serializable, and the Creator reads them back in that order.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class VehicleCurrentDriver implements Parcelable {
    public static final Parcelable.Creator CREATOR = new VehicleCurrentDriver.Creator();

    private final VehicleDriver driver;

    private final Date endsAt;

    public VehicleCurrentDriver(VehicleDriver driver, Date endsAt) {
        this.driver = driver;
        this.endsAt = endsAt;
    }

    public final VehicleDriver getDriver() {
        return this.driver;
    }

    public final Date getEndsAt() {
        return this.endsAt;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof VehicleCurrentDriver) && Intrinsics.areEqual(this.driver, ((VehicleCurrentDriver) obj).driver) && Intrinsics.areEqual(this.endsAt, ((VehicleCurrentDriver) obj).endsAt);
        }
        return true;
    }

    public int hashCode() {
        VehicleDriver vehicleDriver = this.driver;
        int i = 0;
        // For driver hash d and endsAt hash e the result is d*31 + e, with 0 for either one that
        // is null. For example, a driver and date that are both null give 0.
        int hashCode = (vehicleDriver != null ? vehicleDriver.hashCode() : 0) * 31;
        Date date = this.endsAt;
        if (date != null) {
            i = date.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "VehicleCurrentDriver(driver=" + this.driver + ", endsAt=" + this.endsAt + ")";
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        VehicleDriver vehicleDriver = this.driver;
        // The flag tells createFromParcel whether driver fields follow. Without it, a null driver
        // could not be told apart from a present one.
        if (vehicleDriver != null) {
            parcel.writeInt(1);
            vehicleDriver.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // The date needs no flag, since writeSerializable records null itself.
        parcel.writeSerializable(this.endsAt);
    }

    public static final class Creator implements Parcelable.Creator<VehicleCurrentDriver> {
        @Override // android.os.Parcelable.Creator
        public VehicleCurrentDriver createFromParcel(Parcel in) {
            VehicleDriver vehicleDriver;
            Intrinsics.checkNotNullParameter(in, "in");
            if (in.readInt() != 0) {
                vehicleDriver = (VehicleDriver) VehicleDriver.CREATOR.createFromParcel(in);
            } else {
                vehicleDriver = null;
            }
            // The driver must be read before the date, matching the order in writeToParcel.
            return new VehicleCurrentDriver(vehicleDriver, (Date) in.readSerializable());
        }

        @Override // android.os.Parcelable.Creator
        public VehicleCurrentDriver[] newArray(int i) {
            return new VehicleCurrentDriver[i];
        }
    }
}
