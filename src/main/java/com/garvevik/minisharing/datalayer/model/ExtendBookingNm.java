/*
 * Immutable holder for a booking's new end string, wrapped by ExtendBookingRequestNm; equality and
 * hash depend only on endsAt.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class ExtendBookingNm {
    private final String endsAt;

    public ExtendBookingNm(String endsAt) {
        k.e(endsAt, "endsAt");
        this.endsAt = endsAt;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ExtendBookingNm) && k.a(this.endsAt, ((ExtendBookingNm) obj).endsAt);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String endsAt = this.endsAt;
        // A null endsAt gives 0; otherwise the hash is exactly endsAt's String hash, so the object
        // hashes like its bare string.
        if (endsAt != null) {
            return endsAt.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "ExtendBookingNm(endsAt=" + this.endsAt + ")";
    }
}
