/*
 * Immutable snapshot of three optional readings (total mileage, fuel level and fuel in litres)
 * that can be parcelled between Android components. writeToParcel and Creator.createFromParcel
 * share one layout: for each field in declaration order an int flag, followed by the value only
 * when the flag is 1. Stats nests two of these, one for the start and one for the end.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.internal.Intrinsics;

public final class Stat implements Parcelable {
    private final Integer mileageTotal;
    private final Integer fuelLevel;
    private final Double fuelLevelLiters;

    public Stat(Integer mileageTotal, Integer fuelLevel, Double fuelLevelLiters) {
        this.mileageTotal = mileageTotal;
        this.fuelLevel = fuelLevel;
        this.fuelLevelLiters = fuelLevelLiters;
    }

    public final Integer getFuelLevel() {
        return this.fuelLevel;
    }

    public final Double getFuelLevelLiters() {
        return this.fuelLevelLiters;
    }

    public final Integer getMileageTotal() {
        return this.mileageTotal;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof Stat)) {
            return false;
        }

        Stat that = (Stat) object;
        // All three readings take part, so a change in any one of them makes two snapshots
        // unequal.
        return Intrinsics.areEqual(mileageTotal, that.mileageTotal)
                && Intrinsics.areEqual(fuelLevel, that.fuelLevel)
                && Intrinsics.areEqual(fuelLevelLiters, that.fuelLevelLiters);
    }

    @Override
    public int hashCode() {
        // Uses the 31-based fold with null counted as 0; because an Integer hashes to its own
        // value, mileage 1, fuel level 2 and null litres give (1 * 31 + 2) * 31 + 0 = 1023.
        int result = (this.mileageTotal != null) ? this.mileageTotal.hashCode() : 0;
        result = 31 * result + ((this.fuelLevel != null) ? this.fuelLevel.hashCode() : 0);
        result = 31 * result + ((this.fuelLevelLiters != null) ? this.fuelLevelLiters.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Stat(mileageTotal=" + mileageTotal
                + ", fuelLevel=" + fuelLevel
                + ", fuelLevelLiters=" + fuelLevelLiters + ")";
    }

    public static final Parcelable.Creator<Stat> CREATOR = new Stat.Creator();

    public static final class Creator implements Parcelable.Creator<Stat> {
        @Override
        public final Stat createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so flags and values are consumed
            // in exactly the order writeToParcel produced them; reordering the arguments would
            // misread the parcel.
            Intrinsics.e(in, "in");
            // each value is preceded by a flag telling whether it is present
            return new Stat(
                    in.readInt() != 0 ? in.readInt() : null,
                    in.readInt() != 0 ? in.readInt() : null,
                    in.readInt() != 0 ? in.readDouble() : null);
        }

        @Override
        public final Stat[] newArray(int size) {
            return new Stat[size];
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only ints and doubles, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.e(parcel, "parcel");
        // Worked layout: Stat(120000, null, 35.5) writes 1, 120000, 0, 1, 35.5; a null field costs
        // only its 0 flag.
        if (mileageTotal != null) {
            parcel.writeInt(1);
            // The null check above guards this unboxing; writing a null Integer directly would
            // throw a NullPointerException.
            parcel.writeInt(mileageTotal);
        } else {
            parcel.writeInt(0);
        }
        if (fuelLevel != null) {
            parcel.writeInt(1);
            parcel.writeInt(fuelLevel);
        } else {
            parcel.writeInt(0);
        }
        if (fuelLevelLiters != null) {
            parcel.writeInt(1);
            parcel.writeDouble(fuelLevelLiters);
        } else {
            parcel.writeInt(0);
        }
    }
}
