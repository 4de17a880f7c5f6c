/*
 * Circular parking zone described by a centre latitude and longitude plus a radius, passed between
 * Android components as a Parcelable. The parcel holds exactly three doubles in the order lat,
 * lng, radius, and the Creator relies on that order when reading.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class VehicleParkingArea implements Parcelable {
    public static final Parcelable.Creator<VehicleParkingArea> CREATOR = new Creator();
    private final double lat;
    private final double lng;
    private final double radius;

    public static final class Creator implements android.os.Parcelable.Creator<VehicleParkingArea> {
        public final VehicleParkingArea createFromParcel(Parcel in) {
            Intrinsics.e(in, "in");
            // Java evaluates arguments left to right, so the three reads land in lat, lng and
            // radius in the same order writeToParcel wrote them.
            return new VehicleParkingArea(in.readDouble(), in.readDouble(), in.readDouble());
        }

        public final VehicleParkingArea[] newArray(int size) {
            return new VehicleParkingArea[size];
        }
    }

    public VehicleParkingArea(double lat, double lng, double radius) {
        this.lat = lat;
        this.lng = lng;
        this.radius = radius;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final double getRadius() {
        return this.radius;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Double.compare is used instead of ==, so two areas with NaN in the same field are
            // equal, while 0.0 and -0.0 are not. hashCode uses Double.hashCode, which follows the
            // same rules.
            return (obj instanceof VehicleParkingArea) && Double.compare(this.lat, ((VehicleParkingArea) obj).lat) == 0 && Double.compare(this.lng, ((VehicleParkingArea) obj).lng) == 0 && Double.compare(this.radius, ((VehicleParkingArea) obj).radius) == 0;
        } else {
            return true;
        }
    }

    public int hashCode() {
        return (((Double.hashCode(this.lat) * 31) + Double.hashCode(this.lng)) * 31) + Double.hashCode(this.radius);
    }

    public String toString() {
        return "VehicleParkingArea(lat=" + this.lat + ", lng=" + this.lng + ", radius=" + this.radius + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.e(parcel, "parcel");
        parcel.writeDouble(this.lat);
        parcel.writeDouble(this.lng);
        parcel.writeDouble(this.radius);
    }
}
