/*
 * Holds a support phone number and email address as an immutable, parcelable value. The
 * constructor, writeToParcel and createFromParcel all use the order phone then email. The fields
 * are declared email first, but only that shared order decides which string lands in which field.
 * equals and hashCode both cover the two fields, and either may be null.
 */
package com.garvevik.mtools.signup.businesslayer.repository.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.mf.k;

public final class BmwSupportInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final String email;
    private final String phone;

    public static final class Creator implements Parcelable.Creator<BmwSupportInfo> {
        public final BmwSupportInfo createFromParcel(Parcel in) {
            k.e(in, "in");
            // Arguments are read by position. The first string read, which writeToParcel wrote as
            // phone, goes to the phone parameter.
            return new BmwSupportInfo(in.readString(), in.readString());
        }

        public final BmwSupportInfo[] newArray(int size) {
            return new BmwSupportInfo[size];
        }
    }

    public BmwSupportInfo(String phone, String email) {
        this.phone = phone;
        this.email = email;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPhone() {
        return this.phone;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BmwSupportInfo) {
                BmwSupportInfo bmwSupportInfo = (BmwSupportInfo) other;
                if (k.a(this.phone, bmwSupportInfo.phone) && k.a(this.email, bmwSupportInfo.email)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String str = this.phone;
        int i = 0;
        // With phone null and email e, the result is 0 * 31 + e.hashCode(), so a null phone adds
        // nothing.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.email;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override // java.lang.Object
    public String toString() {
        return "BmwSupportInfo(phone=" + this.phone + ", email=" + this.email + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        k.e(parcel, "parcel");
        parcel.writeString(this.phone);
        parcel.writeString(this.email);
    }
}
