/*
 * Wraps a single MiniBookingNm; equality, hash and text output all delegate to that booking.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class SingleBookingResponseNm {
    private MiniBookingNm booking;

    /**
     * Returns null when no booking was set, and two responses match exactly when their bookings
     * do.
     */
    public final MiniBookingNm getBooking() {
        return booking;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) return true;
        if (!(otherObject instanceof SingleBookingResponseNm)) return false;
        final SingleBookingResponseNm that = (SingleBookingResponseNm) otherObject;
        return Intrinsics.areEqual(booking, that.booking);
    }

    @Override
    public int hashCode() {
        {
            int fieldHash = 0;
            if (booking != null) {
                fieldHash = booking.hashCode();
            }
            return fieldHash;
        }
    }

    @Override
    public String toString() {
        return "SingleBookingResponseNm(booking=" + booking + ')';
    }
}
