/*
 * Holds one policy entry (language, policy name, version, url and opt-in flag) as an immutable
 * value that can travel through an Android Parcel. writeToParcel writes the five fields in a fixed
 * order, and the nested Creator reads them back in exactly that order, so the two sides must
 * change together. equals and hashCode both cover all five fields.
 */
package com.garvevik.mtools.signup.businesslayer.repository.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.mf.k;

public final class BmwPolicyInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final String language;
    private final boolean optIn;
    private final PolicyName policyName;
    private final String policyVersion;
    private final String url;

    public static final class Creator implements Parcelable.Creator<BmwPolicyInfo> {
        public final BmwPolicyInfo createFromParcel(Parcel in) {
            k.e(in, "in");
            // Reads language, name, version, url, then the flag. The name string is turned back
            // into a constant with Enum.valueOf, so a null or unrecognised name throws. Any
            // nonzero int reads as true.
            return new BmwPolicyInfo(in.readString(), (PolicyName) Enum.valueOf(PolicyName.class, in.readString()), in.readString(), in.readString(), in.readInt() != 0);
        }

        public final BmwPolicyInfo[] newArray(int size) {
            return new BmwPolicyInfo[size];
        }
    }

    public BmwPolicyInfo(String language, PolicyName policyName, String policyVersion, String url, boolean optIn) {
        k.e(policyName, "policyName");
        this.language = language;
        this.policyName = policyName;
        this.policyVersion = policyVersion;
        this.url = url;
        this.optIn = optIn;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final PolicyName getPolicyName() {
        return this.policyName;
    }

    public final String getPolicyVersion() {
        return this.policyVersion;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean getOptIn() {
        return this.optIn;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BmwPolicyInfo) {
                BmwPolicyInfo bmwPolicyInfo = (BmwPolicyInfo) other;
                if (k.a(this.language, bmwPolicyInfo.language) && k.a(this.policyName, bmwPolicyInfo.policyName) && k.a(this.policyVersion, bmwPolicyInfo.policyVersion) && k.a(this.url, bmwPolicyInfo.url) && this.optIn == bmwPolicyInfo.optIn) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String str = this.language;
        int i = 0;
        // Uses the usual multiply-by-31 combination, and a null field contributes 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        PolicyName policyName = this.policyName;
        int hashCode2 = (hashCode + (policyName != null ? policyName.hashCode() : 0)) * 31;
        String str2 = this.policyVersion;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.url;
        if (str3 != null) {
            i = str3.hashCode();
        }
        int i2 = (hashCode3 + i) * 31;
        // The flag is the last term and adds 1 or 0. Two entries that differ only in optIn
        // therefore have hashes exactly 1 apart.
        int i3 = this.optIn ? 1 : 0;
        return i2 + i3;
    }

    @Override // java.lang.Object
    public String toString() {
        return "BmwPolicyInfo(language=" + this.language + ", policyName=" + this.policyName + ", policyVersion=" + this.policyVersion + ", url=" + this.url + ", optIn=" + this.optIn + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        k.e(parcel, "parcel");
        parcel.writeString(this.language);
        // The policy name is written as its constant name, which createFromParcel resolves with
        // Enum.valueOf. Renaming a constant stops parcels that hold the old name from being read.
        parcel.writeString(this.policyName.name());
        parcel.writeString(this.policyVersion);
        parcel.writeString(this.url);
        // The boolean is stored as int 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(this.optIn ? 1 : 0);
    }
}
