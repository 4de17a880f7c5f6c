/*
 * Wraps a single int, number, as a Parcelable value with value-style equals, hashCode and
 * toString, written to and read from a Parcel as that one int.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.ki.k;

public final class SmeApplyFilterOptionsEntriesResponse implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final int number;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            k.f(parcel, "in");
            // Reads the single int that writeToParcel wrote.
            return new SmeApplyFilterOptionsEntriesResponse(parcel.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new SmeApplyFilterOptionsEntriesResponse[size];
        }
    }

    public SmeApplyFilterOptionsEntriesResponse(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return this.number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SmeApplyFilterOptionsEntriesResponse) && this.number == ((SmeApplyFilterOptionsEntriesResponse) obj).number;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The number serves as its own hash, so equal objects hash alike; for example, number 7
        // hashes to 7.
        return this.number;
    }

    @Override
    public String toString() {
        return "SmeApplyFilterOptionsEntriesResponse(number=" + this.number + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        k.f(parcel, "parcel");
        parcel.writeInt(this.number);
    }
}
