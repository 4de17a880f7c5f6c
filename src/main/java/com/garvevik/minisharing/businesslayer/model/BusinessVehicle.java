/*
 * Wraps a single vehicle named by a nullable VIN string; equality, hashing and parceling all
 * depend on that one field, and the Creator rebuilds it from the one string written.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.ki.k;

public final class BusinessVehicle implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final String vin;

    public BusinessVehicle(String vin) {
        this.vin = vin;
    }

    public final String getVin() {
        return this.vin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BusinessVehicle) {
                if (k.b(this.vin, ((BusinessVehicle) o).vin)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * A null vin hashes to 0; otherwise the hash is the string's own, so an instance and its vin
     * string have the same hash.
     */
    @Override
    public int hashCode() {
        String vin = this.vin;
        if (vin != null) {
            return vin.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "BusinessVehicle(vin=" + this.vin + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        k.f(parcel, "parcel");
        // The Parcel holds only this string, so the Creator needs just one readString to rebuild
        // the object.
        parcel.writeString(this.vin);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            k.f(parcel, "in");
            return new BusinessVehicle(parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new BusinessVehicle[i];
        }
    }
}
