/*
 * Holds one address as an immutable value: a required Location plus an optional place id and name,
 * street, number, country, city, postal code and contact details, any of which may be null.
 * Instances travel through Android parcels. writeToParcel writes the location first, then the
 * seven strings, then an int flag and, when that flag is 1, the ContactInfo. Creator reads them
 * back in that order into the main constructor. equals and hashCode both run over all nine fields.
 */
package com.garvevik.mtools.map.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.k;

public final class Address implements Parcelable {
    /**
     * Android looks up this public static CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new Address.Creator();
    private final String cityName;
    private final ContactInfo contactInfo;
    private final String countryName;
    private final Location location;
    private final String placeId;
    private final String placeName;
    private final String postalCode;
    private final String streetName;
    private final String streetNumber;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            k.e(parcel, "in");
            // Java evaluates arguments left to right, so the reads land in the order location,
            // placeId, placeName, streetName, streetNumber, countryName, cityName, postalCode,
            // which matches writeToParcel. A nonzero int means a ContactInfo follows; zero yields
            // null. Reordering either side without the other shifts every later field.
            return new Address((Location) Location.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? (ContactInfo) ContactInfo.CREATOR.createFromParcel(parcel) : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Address[size];
        }
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final Location getLocation() {
        return this.location;
    }

    public final String getPlaceName() {
        return this.placeName;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final String getStreetName() {
        return this.streetName;
    }

    public final String getStreetNumber() {
        return this.streetNumber;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special contents such as file descriptors.
        return 0;
    }

    public Address(Location location, String placeId, String placeName, String streetName, String streetNumber, String countryName, String cityName, String postalCode, ContactInfo contactInfo) {
        k.e(location, "location");
        this.location = location;
        this.placeId = placeId;
        this.placeName = placeName;
        this.streetName = streetName;
        this.streetNumber = streetNumber;
        this.countryName = countryName;
        this.cityName = cityName;
        this.postalCode = postalCode;
        this.contactInfo = contactInfo;
    }

    // Uses null for every optional argument whose bit is set in mask
    public Address(Location location, String placeId, String placeName, String streetName, String streetNumber, String countryName, String cityName, String postalCode, ContactInfo contactInfo, int mask, DefaultConstructorMarker marker) {
        // Bit values run from 2 for placeId to 256 for contactInfo. Bit 1 is never read, so
        // location always comes from the argument, and marker is ignored. For mask 6 (2+4),
        // placeId and placeName become null and the other fields keep their arguments.
        this(location, (mask & 2) != 0 ? null : placeId, (mask & 4) != 0 ? null : placeName,
                (mask & 8) != 0 ? null : streetName, (mask & 16) != 0 ? null : streetNumber,
                (mask & 32) != 0 ? null : countryName, (mask & 64) != 0 ? null : cityName,
                (mask & 128) != 0 ? null : postalCode, (mask & 256) != 0 ? null : contactInfo);
    }

    @Override
    public String toString() {
        return "Address(location=" + this.location + ", placeId=" + this.placeId + ", placeName=" + this.placeName + ", streetName=" + this.streetName + ", streetNumber=" + this.streetNumber + ", countryName=" + this.countryName + ", cityName=" + this.cityName + ", postalCode=" + this.postalCode + ", contactInfo=" + this.contactInfo + ")";
    }

    @Override
    public int hashCode() {
        // Folds the nine fields in constructor order as h = h*31 + fieldHash, counting a null
        // field as 0 and letting int overflow wrap. postalCode is multiplied by 31 once more
        // before contactInfo is added, so two addresses that differ only in postalCode (null
        // versus a, hash 97) hash 97*31 = 3007 apart.
        int locationHash;
        int placeIdHash;
        int placeNameHash;
        int streetNameHash;
        int streetNumberHash;
        int countryNameHash;
        int cityNameHash;
        Location location = this.location;
        int postalCodeHash = 0;
        if (location != null) {
            locationHash = location.hashCode();
        } else {
            locationHash = 0;
        }
        int afterLocation = locationHash * 31;
        String placeId = this.placeId;
        if (placeId != null) {
            placeIdHash = placeId.hashCode();
        } else {
            placeIdHash = 0;
        }
        int afterPlaceId = (afterLocation + placeIdHash) * 31;
        String placeName = this.placeName;
        if (placeName != null) {
            placeNameHash = placeName.hashCode();
        } else {
            placeNameHash = 0;
        }
        int afterPlaceName = (afterPlaceId + placeNameHash) * 31;
        String streetName = this.streetName;
        if (streetName != null) {
            streetNameHash = streetName.hashCode();
        } else {
            streetNameHash = 0;
        }
        int afterStreetName = (afterPlaceName + streetNameHash) * 31;
        String streetNumber = this.streetNumber;
        if (streetNumber != null) {
            streetNumberHash = streetNumber.hashCode();
        } else {
            streetNumberHash = 0;
        }
        int afterStreetNumber = (afterStreetName + streetNumberHash) * 31;
        String countryName = this.countryName;
        if (countryName != null) {
            countryNameHash = countryName.hashCode();
        } else {
            countryNameHash = 0;
        }
        int afterCountryName = (afterStreetNumber + countryNameHash) * 31;
        String cityName = this.cityName;
        if (cityName != null) {
            cityNameHash = cityName.hashCode();
        } else {
            cityNameHash = 0;
        }
        int afterCityName = (afterCountryName + cityNameHash) * 31;
        String postalCode = this.postalCode;
        if (postalCode != null) {
            postalCodeHash = postalCode.hashCode();
        }
        int afterPostalCode = (afterCityName + postalCodeHash) * 31;
        ContactInfo contactInfo = this.contactInfo;
        int contactInfoHash = 0;
        if (contactInfo != null) {
            contactInfoHash = contactInfo.hashCode();
        }
        return afterPostalCode + contactInfoHash;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits to true. A non-Address, including null, gives false. Otherwise
        // the same nine fields that hashCode folds are checked pairwise, in the same order.
        if (this != obj) {
            if (obj instanceof Address) {
                Address address = (Address) obj;
                if (k.a(this.location, address.location) && k.a(this.placeId, address.placeId) && k.a(this.placeName, address.placeName) && k.a(this.streetName, address.streetName) && k.a(this.streetNumber, address.streetNumber) && k.a(this.countryName, address.countryName) && k.a(this.cityName, address.cityName) && k.a(this.postalCode, address.postalCode) && k.a(this.contactInfo, address.contactInfo)) {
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
        // The incoming flags are not passed on; nested objects are always written with 0.
        this.location.writeToParcel(parcel, 0);
        parcel.writeString(this.placeId);
        parcel.writeString(this.placeName);
        parcel.writeString(this.streetName);
        parcel.writeString(this.streetNumber);
        parcel.writeString(this.countryName);
        parcel.writeString(this.cityName);
        parcel.writeString(this.postalCode);
        ContactInfo contactInfo = this.contactInfo;
        // A leading flag marks whether the optional contact info follows
        if (contactInfo != null) {
            parcel.writeInt(1);
            contactInfo.writeToParcel(parcel, 0);
            // Returning here skips the 0 below, so exactly one flag int is written before or
            // instead of the contact block.
            return;
        }
        parcel.writeInt(0);
    }
}
