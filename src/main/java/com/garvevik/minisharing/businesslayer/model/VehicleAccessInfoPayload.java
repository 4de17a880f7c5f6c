/*
 * Holds the pok string and a validity window of two dates as an immutable Parcelable value, and
 * any of the three may be null. Equality and hashing combine all three fields. Parceling writes
 * them in a fixed order that the Creator reads back in the same order.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class VehicleAccessInfoPayload implements Parcelable {
    public static final Parcelable.Creator CREATOR = new VehicleAccessInfoPayload.Creator();

    private final String pok;

    private final Date validFrom;

    private final Date validUntil;

    public VehicleAccessInfoPayload(String pok, Date validFrom, Date validUntil) {
        this.pok = pok;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
    }

    public final String getPok() {
        return this.pok;
    }

    public final Date getValidFrom() {
        return this.validFrom;
    }

    public final Date getValidUntil() {
        return this.validUntil;
    }

    // Each bit set in mask replaces the matching argument with its default (null).
    public VehicleAccessInfoPayload(String pok, Date validFrom, Date validUntil, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : pok, (mask & 2) != 0 ? null : validFrom, (mask & 4) != 0 ? null : validUntil);
    }

    public VehicleAccessInfoPayload() {
        // Mask 7 is 1|2|4, so all three arguments become null and the result is an empty payload.
        this(null, null, null, 7, null);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VehicleAccessInfoPayload) {
                VehicleAccessInfoPayload vehicleAccessInfoPayload = (VehicleAccessInfoPayload) obj;
                if (Intrinsics.areEqual(this.pok, vehicleAccessInfoPayload.pok) && Intrinsics.areEqual(this.validFrom, vehicleAccessInfoPayload.validFrom) && Intrinsics.areEqual(this.validUntil, vehicleAccessInfoPayload.validUntil)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.pok;
        int i = 0;
        // Uses the usual 31-based combination. With pok hash p, validFrom hash f and validUntil
        // hash u, the result is (p*31 + f)*31 + u. A null field contributes 0, and int overflow
        // wraps silently.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Date date = this.validFrom;
        int combinedHash = (hashCode + (date != null ? date.hashCode() : 0)) * 31;
        Date untilDate = this.validUntil;
        if (untilDate != null) {
            i = untilDate.hashCode();
        }
        return combinedHash + i;
    }

    @Override
    public String toString() {
        return "VehicleAccessInfoPayload(pok=" + this.pok + ", validFrom=" + this.validFrom + ", validUntil=" + this.validUntil + ")";
    }

    @Override
    // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order is pok, validFrom, validUntil, and createFromParcel reads in that same order.
        // writeSerializable accepts null dates, so no presence flags are needed.
        parcel.writeString(this.pok);
        parcel.writeSerializable(this.validFrom);
        parcel.writeSerializable(this.validUntil);
    }

    public static final class Creator implements Parcelable.Creator<VehicleAccessInfoPayload> {
        @Override // android.os.Parcelable.Creator
        public VehicleAccessInfoPayload createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // The casts assume each serialized value is a Date or null. Java evaluates arguments
            // left to right, which keeps the read order matching the write order.
            return new VehicleAccessInfoPayload(in.readString(), (Date) in.readSerializable(), (Date) in.readSerializable());
        }

        @Override // android.os.Parcelable.Creator
        public VehicleAccessInfoPayload[] newArray(int i) {
            return new VehicleAccessInfoPayload[i];
        }
    }
}
