/*
 * Wraps one entries response object so it can be passed between Android components as a
 * Parcelable. Equality, hashing and text all come from that one field. The parcel holds only the
 * entries object's own written form, with no presence marker. So writeToParcel and the Creator
 * must stay in step with the parcel format of SmeApplyFilterOptionsEntriesResponse.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.intrinsics.Checks;

public final class SmeApplyFilterOptionsResponse implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    /**
     * Set once in the constructor, after the parameter check on entries. It is the only state, so
     * equals, hashCode and the parcel form all depend on it alone.
     */
    private final SmeApplyFilterOptionsEntriesResponse entries;

    public static final class Creator implements Parcelable.Creator<SmeApplyFilterOptionsResponse> {
        public final SmeApplyFilterOptionsResponse createFromParcel(Parcel parcel) {
            Checks.checkNotNullParameter(parcel, "in");
            // Reads the nested object straight from the current parcel position, with no leading
            // flag. This matches writeToParcel, which writes the object without a flag.
            return new SmeApplyFilterOptionsResponse((SmeApplyFilterOptionsEntriesResponse) SmeApplyFilterOptionsEntriesResponse.CREATOR.createFromParcel(parcel));
        }

        public final SmeApplyFilterOptionsResponse[] newArray(int i) {
            return new SmeApplyFilterOptionsResponse[i];
        }
    }

    public SmeApplyFilterOptionsResponse(SmeApplyFilterOptionsEntriesResponse smeApplyFilterOptionsEntriesResponse) {
        Checks.checkNotNullParameter(smeApplyFilterOptionsEntriesResponse, "entries");
        this.entries = smeApplyFilterOptionsEntriesResponse;
    }

    public final SmeApplyFilterOptionsEntriesResponse getEntries() {
        return this.entries;
    }

    public int describeContents() {
        return 0;
    }

    public int hashCode() {
        SmeApplyFilterOptionsEntriesResponse smeApplyFilterOptionsEntriesResponse = this.entries;
        return smeApplyFilterOptionsEntriesResponse != null ? smeApplyFilterOptionsEntriesResponse.hashCode() : 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SmeApplyFilterOptionsResponse) {
                if (Checks.areEqual(this.entries, ((SmeApplyFilterOptionsResponse) obj).entries)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public String toString() {
        return "SmeApplyFilterOptionsResponse(entries=" + this.entries + ")";
    }

    public void writeToParcel(Parcel parcel, int i) {
        Checks.checkNotNullParameter(parcel, "parcel");
        // Passes flags 0 whatever the incoming i is, so the nested write never sees the caller's
        // flags.
        this.entries.writeToParcel(parcel, 0);
    }
}
