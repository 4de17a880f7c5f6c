/*
 * Holds a latitude, longitude and float accuracy as an immutable parcelable value. The
 * two-argument and masked constructors fill in -1 for accuracy. The parcel layout is two doubles
 * followed by a float, and Creator reads them back in the same order. equals compares with
 * Double.compare and Float.compare, while hashCode folds the raw bit patterns, so the two methods
 * agree on NaN and on signed zero.
 */
package com.garvevik.mtools.map.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.k;

public final class Location implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Location.Creator();
    private final float accuracy;
    private final double latitude;
    private final double longitude;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            k.e(parcel, "in");
            // Left-to-right argument evaluation makes the first double read latitude and the
            // second longitude, matching writeToParcel.
            return new Location(parcel.readDouble(), parcel.readDouble(), parcel.readFloat());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Location[size];
        }
    }

    public final float getAccuracy() {
        return this.accuracy;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // An accuracy of -1 is used when bit 4 of mask is set
    public Location(double latitude, double longitude, float accuracy, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 of mask, and marker, are not read, so latitude and longitude always pass
        // through. LocationKt.fromLatLng passes mask 4 with 0.0f and so gets an accuracy of -1.
        this(latitude, longitude, (mask & 4) != 0 ? -1.0f : accuracy);
    }

    // Accuracy unknown (-1), as for a point picked on the map.
    public Location(double latitude, double longitude) {
        this(latitude, longitude, -1.0f);
    }

    public Location(double latitude, double longitude, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    @Override
    public String toString() {
        return "Location(latitude=" + this.latitude + ", longitude=" + this.longitude + ", accuracy=" + this.accuracy + ")";
    }

    @Override
    public int hashCode() {
        // Each double's 64 bits are folded to 32 by an XOR of the high and low halves, then
        // combined as h*31 + next. For Location(0.0, 0.0), both doubles give 0 and
        // floatToIntBits(-1.0f) is 0xBF800000, so the hash is -1082130432.
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        int latitudeHash = ((int) (latitudeBits ^ (latitudeBits >>> 32))) * 31;
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        return ((latitudeHash + ((int) (longitudeBits ^ (longitudeBits >>> 32)))) * 31) + Float.floatToIntBits(this.accuracy);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Location) {
                Location location = (Location) obj;
                // Unlike ==, Double.compare treats NaN as equal to itself and 0.0 as different
                // from -0.0, which keeps equals consistent with the bit-based hashCode.
                if (Double.compare(this.latitude, location.latitude) == 0 && Double.compare(this.longitude, location.longitude) == 0 && Float.compare(this.accuracy, location.accuracy) == 0) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        k.e(parcel, "parcel");
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeFloat(this.accuracy);
    }
}
