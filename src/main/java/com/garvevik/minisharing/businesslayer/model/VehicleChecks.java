/*
 * Groups vehicle checks into hard and soft lists, either of which may be null, as a Parcelable
 * value. Equality and hashing compare both lists element by element. Parceling writes each list as
 * a presence flag, a size and then each check in order, and the Creator reads it back the same
 * way.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class VehicleChecks implements Parcelable {
    public static final Parcelable.Creator CREATOR = new VehicleChecks.Creator();

    /**
     * The lists are stored and returned as given, so changes made through the caller's reference
     * show up here.
     */
    private final List<VehicleCheck> hard;
    private final List<VehicleCheck> soft;

    public VehicleChecks(List<VehicleCheck> hard, List<VehicleCheck> soft) {
        this.hard = hard;
        this.soft = soft;
    }

    public final List<VehicleCheck> getHard() {
        return this.hard;
    }

    public final List<VehicleCheck> getSoft() {
        return this.soft;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VehicleChecks) {
                VehicleChecks vehicleChecks = (VehicleChecks) obj;
                if (Intrinsics.areEqual(this.hard, vehicleChecks.hard) && Intrinsics.areEqual(this.soft, vehicleChecks.soft)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<VehicleCheck> hardList = this.hard;
        int i = 0;
        // Computed as h*31 + s from the two list hashes, with 0 for a null list.
        int hashCode = (hardList != null ? hardList.hashCode() : 0) * 31;
        List<VehicleCheck> softList = this.soft;
        if (softList != null) {
            i = softList.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "VehicleChecks(hard=" + this.hard + ", soft=" + this.soft + ")";
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Format example: hard [a, b] with soft null writes 1, 2, a's fields, b's fields, then 0.
        // An empty list writes 1 and 0 and nothing more, which keeps it distinct from null.
        List<VehicleCheck> hardList = this.hard;
        if (hardList != null) {
            parcel.writeInt(1);
            parcel.writeInt(hardList.size());
            for (VehicleCheck hardCheck : hardList) {
                hardCheck.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        List<VehicleCheck> softList = this.soft;
        if (softList != null) {
            parcel.writeInt(1);
            parcel.writeInt(softList.size());
            for (VehicleCheck softCheck : softList) {
                softCheck.writeToParcel(parcel, 0);
            }
            // Returns here so the trailing 0, which is meant only for a null soft list, is not
            // written.
            return;
        }
        parcel.writeInt(0);
    }

    public static final class Creator implements Parcelable.Creator<VehicleChecks> {
        @Override // android.os.Parcelable.Creator
        public VehicleChecks createFromParcel(Parcel in) {
            ArrayList hardList;
            ArrayList softList;
            Intrinsics.checkNotNullParameter(in, "in");
            // Reads must follow the write order exactly: flag, size, then that many checks for the
            // hard list, and then the same for the soft list.
            int readInt = in.readInt();
            int i = 0;
            if (readInt != 0) {
                int hardSize = in.readInt();
                // A negative size makes the ArrayList constructor throw IllegalArgumentException.
                hardList = new ArrayList(hardSize);
                while (i != hardSize) {
                    hardList.add((VehicleCheck) VehicleCheck.CREATOR.createFromParcel(in));
                    i++;
                }
            } else {
                hardList = null;
            }
            if (in.readInt() != 0) {
                int softSize = in.readInt();
                softList = new ArrayList(softSize);
                // The counter is shared with the hard loop, so it has to be reset here before the
                // soft loop.
                i = 0;
                while (i != softSize) {
                    softList.add((VehicleCheck) VehicleCheck.CREATOR.createFromParcel(in));
                    i++;
                }
            } else {
                softList = null;
            }
            return new VehicleChecks(hardList, softList);
        }

        @Override // android.os.Parcelable.Creator
        public VehicleChecks[] newArray(int i) {
            return new VehicleChecks[i];
        }
    }
}
