/*
 * Value type pairing a Meta object with a list of MiniBooking results; equals, hashCode and
 * toString all derive from those two fields, so two instances match only when both agree.
 */
package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.internal.Intrinsics;

import java.util.List;

public final class PaginatedMiniSharingBookingList {
    private Meta meta;
    private List<MiniBooking> results;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof PaginatedMiniSharingBookingList)) {
            return false;
        }

        PaginatedMiniSharingBookingList that = (PaginatedMiniSharingBookingList) object;
        return Intrinsics.areEqual(meta, that.meta)
                && Intrinsics.areEqual(results, that.results);
    }

    @Override
    public int hashCode() {
        int result = (meta != null) ? meta.hashCode() : 0;
        // Combines the two field hashes as 31 * meta + results, with a null field counting as 0;
        // for example, hashes 2 and 5 give 31 * 2 + 5 = 67.
        result = 31 * result + ((results != null) ? results.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PaginatedMiniSharingBookingList(meta=" + meta + ", results=" + results + ")";
    }
}
