/*
 * Carries an optional SmeFilterOptions for a booking export between Android components as a
 * Parcelable. Equality, hashing and text come from that single nullable field. Because the field
 * may be null, the parcel form starts with an int flag: 1 when options follow and 0 when none do.
 * createFromParcel reads that flag before deciding whether to call SmeFilterOptions.CREATOR.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.intrinsics.Checks;

public final class SmeBookingExportFilterOptions implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    /**
     * May be null, since the constructor runs no check. A null value means the parcel carries only
     * the 0 flag.
     */
    private final SmeFilterOptions filterOptions;

    public static final class Creator implements Parcelable.Creator<SmeBookingExportFilterOptions> {
        public final SmeBookingExportFilterOptions createFromParcel(Parcel parcel) {
            Checks.checkNotNullParameter(parcel, "in");
            // A flag of 0 gives a wrapper with null options. Any other value makes the nested
            // creator read the bytes that follow.
            return new SmeBookingExportFilterOptions(parcel.readInt() != 0 ? (SmeFilterOptions) SmeFilterOptions.CREATOR.createFromParcel(parcel) : null);
        }

        public final SmeBookingExportFilterOptions[] newArray(int i) {
            return new SmeBookingExportFilterOptions[i];
        }
    }

    public SmeBookingExportFilterOptions(SmeFilterOptions smeFilterOptions) {
        this.filterOptions = smeFilterOptions;
    }

    public final SmeFilterOptions getFilterOptions() {
        return this.filterOptions;
    }

    public int describeContents() {
        return 0;
    }

    public int hashCode() {
        SmeFilterOptions smeFilterOptions = this.filterOptions;
        // Null options hash to 0, so a wrapper without options still has a fixed hash.
        return smeFilterOptions != null ? smeFilterOptions.hashCode() : 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SmeBookingExportFilterOptions) {
                if (Checks.areEqual(this.filterOptions, ((SmeBookingExportFilterOptions) obj).filterOptions)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public String toString() {
        return "SmeBookingExportFilterOptions(filterOptions=" + this.filterOptions + ")";
    }

    public void writeToParcel(Parcel parcel, int i) {
        Checks.checkNotNullParameter(parcel, "parcel");
        SmeFilterOptions smeFilterOptions = this.filterOptions;
        // Example: present options write 1 followed by the options' own fields, while absent
        // options write just 0, which is the value the Creator tests.
        if (smeFilterOptions != null) {
            parcel.writeInt(1);
            smeFilterOptions.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }
}
