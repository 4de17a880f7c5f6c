/*
 * Wraps a list of bookings together with a meta object. Equality, hash and text output all cover
 * both fields.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

import java.util.List;

public final class MultiBookingsResponseNm {
    private MetaNm meta;

    private List<MiniBookingNm> results;

    /**
     * Returns the list held by this response, not a copy, and returns null when no list was set,
     * so callers need to check before iterating.
     */
    public final List<MiniBookingNm> getResults() {
        return results;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) return true;
        if (!(otherObject instanceof MultiBookingsResponseNm)) return false;
        final MultiBookingsResponseNm that = (MultiBookingsResponseNm) otherObject;
        // List equality depends on order, so the same bookings in a different order make two
        // responses unequal.
        return Intrinsics.areEqual(meta, that.meta) && Intrinsics.areEqual(results, that.results);
    }

    @Override
    public int hashCode() {
        int result = 0;
        {
            int fieldHash = 0;
            if (meta != null) {
                fieldHash = meta.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (results != null) {
                fieldHash = results.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        return result;
    }

    @Override
    public String toString() {
        return "MultiBookingsResponseNm(meta=" + meta + ", results=" + results + ')';
    }
}
