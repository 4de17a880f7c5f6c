/*
 * Pairs the readings taken at the start and at the end into one parcelable value, with each side
 * optional. Its parcel layout nests Stat's: a presence flag per side, then, when present, that
 * Stat's own flagged fields, with start written before end.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.internal.Intrinsics;

public final class Stats implements Parcelable {
    private final Stat onStart;
    private final Stat onEnd;

    public Stats(Stat onStart, Stat onEnd) {
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    public final Stat getOnEnd() {
        return this.onEnd;
    }

    public final Stat getOnStart() {
        return this.onStart;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof Stats)) {
            return false;
        }
        Stats that = (Stats) object;
        return Intrinsics.areEqual(onStart, that.onStart)
                && Intrinsics.areEqual(onEnd, that.onEnd);
    }

    @Override
    public int hashCode() {
        Stat stat = this.onStart;
        // Same 31-based scheme as the other models, written out by hand: start hash times 31 plus
        // end hash, with null sides counting as 0; hashes 4 and 9 give 4 * 31 + 9 = 133.
        int result = (stat != null ? stat.hashCode() : 0) * 31;
        Stat endStat = this.onEnd;
        return result + (endStat != null ? endStat.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Stats(onStart=" + this.onStart + ", onEnd=" + this.onEnd + ")";
    }

    public static final Parcelable.Creator<Stats> CREATOR = new Stats.Creator();

    public static final class Creator implements Parcelable.Creator<Stats> {
        @Override
        public final Stats createFromParcel(Parcel in) {
            Intrinsics.e(in, "in");
            // Arguments are evaluated left to right, so the start flag and its Stat are read
            // before the end ones, matching writeToParcel; Stat.CREATOR consumes exactly the ints
            // and double that Stat.writeToParcel wrote.
            return new Stats(in.readInt() != 0 ? Stat.CREATOR.createFromParcel(in) : null, in.readInt() != 0 ? Stat.CREATOR.createFromParcel(in) : null);
        }

        @Override
        public final Stats[] newArray(int size) {
            return new Stats[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.e(parcel, "parcel");
        if (onStart != null) {
            parcel.writeInt(1);
            // Passes flags 0 on to the nested write, which Stat.writeToParcel does not read
            // anyway.
            onStart.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        if (onEnd != null) {
            parcel.writeInt(1);
            onEnd.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }
}
