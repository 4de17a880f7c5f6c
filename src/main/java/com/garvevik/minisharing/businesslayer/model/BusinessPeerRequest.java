/*
 * Describes one peer in a business driver request: nullable admin and VIP flags, email, first and
 * last name, a list of VINs and the next driver-license check date. BusinessDriverRequest wraps
 * it, and BusinessDriverRequestKt turns it into the data-layer form. writeToParcel and the Creator
 * use the constructor's parameter order (admin, email, firstName, lastName, vins, vip, date), with
 * each nullable Boolean behind a presence flag. equals, hashCode and toString use all seven
 * fields.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.ki.k;

import java.util.Date;
import java.util.List;

public final class BusinessPeerRequest implements Parcelable {
    /**
     * BusinessDriverRequest.Creator also calls this directly to read a nested peer, so this read
     * order is part of that class's Parcel layout as well.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    private final Boolean admin;
    private final String email;
    private final String firstName;
    private final String lastName;
    private final List<String> vins;
    private final Boolean vip;
    private final Date dateOfNextDriverLicenseCheck;

    public BusinessPeerRequest(Boolean admin,
                               String email,
                               String firstName,
                               String lastName,
                               List<String> vins,
                               Boolean vip,
                               Date dateOfNextDriverLicenseCheck) {
        this.admin = admin;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.vins = vins;
        this.vip = vip;
        this.dateOfNextDriverLicenseCheck = dateOfNextDriverLicenseCheck;
    }

    public final Boolean getAdmin() {
        return this.admin;
    }

    public final Date getDateOfNextDriverLicenseCheck() {
        return this.dateOfNextDriverLicenseCheck;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final List<String> getVins() {
        return this.vins;
    }

    public final Boolean getVip() {
        return this.vip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Identity gives true; otherwise the other object must be a BusinessPeerRequest whose seven
     * fields each pass k.b against this one's.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BusinessPeerRequest) {
                BusinessPeerRequest businessPeerRequest = (BusinessPeerRequest) o;
                if (k.b(this.admin, businessPeerRequest.admin) && k.b(this.email, businessPeerRequest.email) && k.b(this.firstName, businessPeerRequest.firstName) && k.b(this.lastName, businessPeerRequest.lastName) && k.b(this.vins, businessPeerRequest.vins) && k.b(this.vip, businessPeerRequest.vip) && k.b(this.dateOfNextDriverLicenseCheck, businessPeerRequest.dateOfNextDriverLicenseCheck)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines fields in declaration order as h = h * 31 + fieldHash, with null adding 0; e.g.
     * only vip = FALSE set (hash 1237) and everything else null gives (0 + 1237) * 31 = 38,347,
     * and a non-null date would add its hash without a further multiply.
     */
    @Override
    public int hashCode() {
        Boolean admin = this.admin;
        int i = 0;
        int adminHash = (admin != null ? admin.hashCode() : 0) * 31;
        String email = this.email;
        int emailHash = (adminHash + (email != null ? email.hashCode() : 0)) * 31;
        String firstName = this.firstName;
        int firstNameHash = (emailHash + (firstName != null ? firstName.hashCode() : 0)) * 31;
        String lastName = this.lastName;
        int lastNameHash = (firstNameHash + (lastName != null ? lastName.hashCode() : 0)) * 31;
        List<String> vins = this.vins;
        int vinsHash = (lastNameHash + (vins != null ? vins.hashCode() : 0)) * 31;
        Boolean vip = this.vip;
        int vipHash = (vinsHash + (vip != null ? vip.hashCode() : 0)) * 31;
        Date date = this.dateOfNextDriverLicenseCheck;
        if (date != null) {
            i = date.hashCode();
        }
        return vipHash + i;
    }

    @Override
    public String toString() {
        return "BusinessPeerRequest(admin=" + this.admin + ", email=" + this.email + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", vins=" + this.vins + ", vip=" + this.vip + ", dateOfNextDriverLicenseCheck=" + this.dateOfNextDriverLicenseCheck + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        k.f(parcel, "parcel");
        // admin is written first, so its presence flag is the first int in this object's Parcel
        // data; false writes 1, 0 and null writes a lone 0.
        Boolean admin = this.admin;
        if (admin != null) {
            parcel.writeInt(1);
            parcel.writeInt(admin.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.email);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        // The VIN list sits between the strings and the vip flag; moving this write without the
        // matching read would shift vip and the date.
        parcel.writeStringList(this.vins);
        Boolean vip = this.vip;
        if (vip != null) {
            parcel.writeInt(1);
            parcel.writeInt(vip.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        // The date is the last entry and goes through Java serialization, since java.util.Date is
        // Serializable.
        parcel.writeSerializable(this.dateOfNextDriverLicenseCheck);
    }

    /**
     * Reads in exactly the order writeToParcel writes, because the Parcel has no field names and
     * only position ties each value to its field.
     */
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Boolean admin;
            Boolean vip;
            k.f(parcel, "in");
            // A zero flag leaves admin null and reads no value int; any non-zero value int becomes
            // true.
            if (parcel.readInt() != 0) {
                admin = Boolean.valueOf(parcel.readInt() != 0);
            } else {
                admin = null;
            }
            String email = parcel.readString();
            String firstName = parcel.readString();
            String lastName = parcel.readString();
            // Read here, before vip, to match where writeStringList placed the list.
            List<String> vins = parcel.createStringArrayList();
            if (parcel.readInt() != 0) {
                vip = Boolean.valueOf(parcel.readInt() != 0);
            } else {
                vip = null;
            }
            // The cast holds because writeToParcel puts only the Date field, possibly null, at
            // this position.
            return new BusinessPeerRequest(admin, email, firstName, lastName, vins, vip, (Date) parcel.readSerializable());
        }

        /**
         * Gives the framework a typed array of length i for Parcels that hold several peers.
         */
        @Override
        public final Object[] newArray(int i) {
            return new BusinessPeerRequest[i];
        }
    }
}
