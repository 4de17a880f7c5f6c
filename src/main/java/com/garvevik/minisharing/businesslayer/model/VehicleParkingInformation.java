/*
 * Description of where a vehicle is parked: an optional VehicleParkingArea plus free-text parking
 * info and postal address strings, any of which may be null. Parcelling writes a presence flag and
 * the nested area first, then the five strings. The Creator reads them back in constructor
 * argument order, so the write order of the strings must follow the constructor's parameter order.
 * equals and hashCode cover all six fields, and hashCode counts a null field as 0.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class VehicleParkingInformation implements Parcelable {
    public static final Parcelable.Creator<VehicleParkingInformation> CREATOR = new Creator();
    private final String city;
    private final String country;
    private final VehicleParkingArea parkingArea;
    private final String parkingInfo;
    private final String postalCode;
    private final String street;

    public static final class Creator implements android.os.Parcelable.Creator<VehicleParkingInformation> {
        public final VehicleParkingInformation createFromParcel(Parcel in) {
            Intrinsics.e(in, "in");
            // The flag is read first because writeToParcel puts it before the area. After the
            // area, the five readString calls fill parkingInfo, postalCode, country, city and
            // street in that order.
            return new VehicleParkingInformation(in.readInt() != 0 ? (VehicleParkingArea) VehicleParkingArea.CREATOR.createFromParcel(in) : null, in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        public final VehicleParkingInformation[] newArray(int size) {
            return new VehicleParkingInformation[size];
        }
    }

    /**
     * Parameter order here is the wire order used by the Creator. Swapping two String parameters
     * would silently swap those fields after a parcel round trip, since all five are Strings and
     * no type check catches it.
     */
    public VehicleParkingInformation(VehicleParkingArea parkingArea, String parkingInfo, String postalCode, String country, String city, String street) {
        this.parkingArea = parkingArea;
        this.parkingInfo = parkingInfo;
        this.postalCode = postalCode;
        this.country = country;
        this.city = city;
        this.street = street;
    }

    public final String getCity() {
        return this.city;
    }

    public final VehicleParkingArea getParkingArea() {
        return this.parkingArea;
    }

    public final String getParkingInfo() {
        return this.parkingInfo;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final String getStreet() {
        return this.street;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VehicleParkingInformation) {
                VehicleParkingInformation vehicleParkingInformation = (VehicleParkingInformation) obj;
                if (Intrinsics.a((Object) this.parkingArea, (Object) vehicleParkingInformation.parkingArea) && Intrinsics.a((Object) this.parkingInfo, (Object) vehicleParkingInformation.parkingInfo) && Intrinsics.a((Object) this.postalCode, (Object) vehicleParkingInformation.postalCode) && Intrinsics.a((Object) this.country, (Object) vehicleParkingInformation.country) && Intrinsics.a((Object) this.city, (Object) vehicleParkingInformation.city) && Intrinsics.a((Object) this.street, (Object) vehicleParkingInformation.street)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        VehicleParkingArea parkingArea = this.parkingArea;
        int streetHash = 0;
        // Each field is added and then multiplied by 31 in constructor order, with null fields
        // counting as 0. For instance, with only street set the result is just street.hashCode(),
        // since every earlier term is 0.
        int result = (parkingArea != null ? parkingArea.hashCode() : 0) * 31;
        String parkingInfo = this.parkingInfo;
        result = (result + (parkingInfo != null ? parkingInfo.hashCode() : 0)) * 31;
        String postalCode = this.postalCode;
        result = (result + (postalCode != null ? postalCode.hashCode() : 0)) * 31;
        String country = this.country;
        result = (result + (country != null ? country.hashCode() : 0)) * 31;
        String city = this.city;
        result = (result + (city != null ? city.hashCode() : 0)) * 31;
        String street = this.street;
        if (street != null) {
            streetHash = street.hashCode();
        }
        return result + streetHash;
    }

    public String toString() {
        return "VehicleParkingInformation(parkingArea=" + this.parkingArea + ", parkingInfo=" + this.parkingInfo + ", postalCode=" + this.postalCode + ", country=" + this.country + ", city=" + this.city + ", street=" + this.street + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.e(parcel, "parcel");
        VehicleParkingArea parkingArea = this.parkingArea;
        // Writes 1 and then the area's three doubles, or just 0 when there is no area, matching
        // the readInt check in createFromParcel.
        if (parkingArea != null) {
            parcel.writeInt(1);
            parkingArea.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // String order must stay parkingInfo, postalCode, country, city, street to match the
        // constructor argument order read by the Creator.
        parcel.writeString(this.parkingInfo);
        parcel.writeString(this.postalCode);
        parcel.writeString(this.country);
        parcel.writeString(this.city);
        parcel.writeString(this.street);
    }
}
