/*
 * Immutable start and end strings, both given to k.e in the constructor, with equality, hash and
 * text form over the two.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class UpdateBookingNm {

    private final String startsAt;

    /**
     * Both are kept as raw strings; nothing here parses them or checks that startsAt comes before
     * endsAt.
     */
    private final String endsAt;

    public UpdateBookingNm(final String startsAt, final String endsAt) {
        k.e(startsAt, "startsAt");
        k.e(endsAt, "endsAt");
        this.startsAt = startsAt;
        this.endsAt = endsAt;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateBookingNm)) {
            return false;
        }
        final UpdateBookingNm that = (UpdateBookingNm) other;

        if (!k.a(this.startsAt, that.startsAt)) {
            return false;
        }

        return k.a(this.endsAt, that.endsAt);
    }

    @Override
    public int hashCode() {
        // The hash is the startsAt hash times 31 plus the endsAt hash, so swapping the two strings
        // generally changes it, as equals is also order-sensitive.
        int result = this.startsAt != null ? this.startsAt.hashCode() : 0;
        result = result * 31 + (this.endsAt != null ? this.endsAt.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UpdateBookingNm(startsAt=" + this.startsAt + ", endsAt=" + this.endsAt + ")";
    }
}
