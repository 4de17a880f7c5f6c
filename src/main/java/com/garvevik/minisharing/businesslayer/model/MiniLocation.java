/*
 * Holds an immutable position, as latitude and longitude in degrees, with an optional address, and
 * compares by value. It can pass between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must agree on the layout: two doubles, then an int flag, then the
 * address only when the flag is nonzero. Changing the order on one side alone corrupts every
 * parcel read.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A vehicle position with its optional street address. Built by VehicleLocationKt.toMiniLocation,
 * which returns null instead of a (0, 0) position.
 */
public final class MiniLocation implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, so it must
     * stay public and static.
     */
    public static final Parcelable.Creator<MiniLocation> CREATOR = new Creator();
    private final double lat;
    private final double lng;
    private final MiniLocationAddressComponents address;

    /**
     * Reads lat, lng, then a presence flag and the address, as writeToParcel writes them.
     */
    public static final class Creator implements Parcelable.Creator<MiniLocation> {
        @Override
        public final MiniLocation createFromParcel(Parcel in) {
            // Fails at once on a null parcel instead of on the first read.
            Intrinsics.checkNotNullParameter(in, "in");
            double lat = in.readDouble();
            double lng = in.readDouble();
            // A flag of 0 means no address bytes follow, so nothing more is read for a null
            // address.
            MiniLocationAddressComponents address = in.readInt() != 0 ? MiniLocationAddressComponents.CREATOR.createFromParcel(in) : null;
            return new MiniLocation(lat, lng, address);
        }

        @Override
        public final MiniLocation[] newArray(int size) {
            return new MiniLocation[size];
        }
    }

    public MiniLocation(double lat, double lng, MiniLocationAddressComponents address) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final MiniLocationAddressComponents getAddress() {
        return this.address;
    }

    /**
     * Bit 1 of mask keeps lat, bit 2 keeps lng and bit 4 keeps address from location instead of
     * the argument; e.g. mask 3 replaces only the address. marker is not read.
     */
    public static MiniLocation copy$default(MiniLocation location, double lat, double lng, MiniLocationAddressComponents address, int mask, Object marker) {
        return location.copy((mask & 1) != 0 ? location.lat : lat, (mask & 2) != 0 ? location.lng : lng, (mask & 4) != 0 ? location.address : address);
    }

    public final MiniLocation copy(double lat, double lng, MiniLocationAddressComponents address) {
        return new MiniLocation(lat, lng, address);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MiniLocation)) {
                return false;
            }
            MiniLocation other = (MiniLocation) obj;
            // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
            // This keeps equals consistent with hashCode. areEqual treats two null addresses as
            // equal.
            return Double.compare(this.lat, other.lat) == 0 && Double.compare(this.lng, other.lng) == 0 && Intrinsics.areEqual(this.address, other.address);
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(this.lat);
        result = result * 31 + Double.hashCode(this.lng);
        // A null address hashes as 0, matching equals, where two null addresses are equal.
        return result * 31 + (this.address != null ? this.address.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MiniLocation(lat=" + this.lat + ", lng=" + this.lng + ", address=" + this.address + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeDouble(this.lat);
        parcel.writeDouble(this.lng);
        // Writes the presence flag first so a null address survives the round trip; the address
        // then writes its own fields directly after it.
        if (this.address != null) {
            parcel.writeInt(1);
            this.address.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }
}
