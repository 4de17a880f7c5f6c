/*
 * Single-field wrapper around an UpdateBookingNm, with equality and hash taken straight from the
 * wrapped object.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class UpdateBookingRequestNm {

    private final UpdateBookingNm booking;

    public UpdateBookingRequestNm(final UpdateBookingNm booking) {
        k.e(booking, "booking");
        this.booking = booking;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof UpdateBookingRequestNm) {
            return k.a(this.booking, ((UpdateBookingRequestNm) other).booking);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns the inner hash unchanged, so a request and its wrapped UpdateBookingNm hash
        // alike, although equals between them is false because of the instanceof test.
        return this.booking != null ? this.booking.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "UpdateBookingRequestNm(booking=" + this.booking + ")";
    }
}
