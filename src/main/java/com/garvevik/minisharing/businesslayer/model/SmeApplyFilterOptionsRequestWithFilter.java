/*
 * Wraps an optional SmeApplyFilterOptionsRequest under the field filter so it can be parceled and
 * compared as one value. The nested request is written after a 1/0 presence flag and rebuilt
 * through its own CREATOR. Equality, hash and toString all defer to the wrapped request.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.ki.k;

public final class SmeApplyFilterOptionsRequestWithFilter implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final SmeApplyFilterOptionsRequest filter;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            SmeApplyFilterOptionsRequest request;
            k.f(parcel, "in");
            // A flag of 0 means filter was null when written, mirroring writeToParcel. Otherwise
            // the nested request's own fields follow.
            if (parcel.readInt() != 0) {
                request = (SmeApplyFilterOptionsRequest) SmeApplyFilterOptionsRequest.CREATOR.createFromParcel(parcel);
            } else {
                request = null;
            }
            return new SmeApplyFilterOptionsRequestWithFilter(request);
        }

        @Override
        public final Object[] newArray(int size) {
            return new SmeApplyFilterOptionsRequestWithFilter[size];
        }
    }

    public SmeApplyFilterOptionsRequestWithFilter(SmeApplyFilterOptionsRequest filter) {
        this.filter = filter;
    }

    public final SmeApplyFilterOptionsRequest getFilter() {
        return this.filter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SmeApplyFilterOptionsRequestWithFilter) {
                if (!k.b(this.filter, ((SmeApplyFilterOptionsRequestWithFilter) obj).filter)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns the wrapped request's hash, or 0 when it is null, so a wrapper hashes the same
        // as its request alone.
        SmeApplyFilterOptionsRequest filter = this.filter;
        if (filter != null) {
            return filter.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "SmeApplyFilterOptionsRequestWithFilter(filter=" + this.filter + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        k.f(parcel, "parcel");
        SmeApplyFilterOptionsRequest filter = this.filter;
        if (filter != null) {
            parcel.writeInt(1);
            // The nested request writes its fields right after the flag, in the layout its Creator
            // expects. Returning here skips the 0 that only the null case writes.
            filter.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }
}
