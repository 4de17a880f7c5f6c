/*
 * Wraps one ExtendBookingNm under a booking field, so the end string sits one level down; equals,
 * hashCode and toString all defer to that inner object.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class ExtendBookingRequestNm {
    private final ExtendBookingNm booking;

    public ExtendBookingRequestNm(ExtendBookingNm extendBookingNm) {
        // k.e receives the field name "booking" rather than the parameter's own name.
        k.e(extendBookingNm, "booking");
        this.booking = extendBookingNm;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ExtendBookingRequestNm) && k.a(this.booking, ((ExtendBookingRequestNm) obj).booking);
        }
        return true;
    }

    @Override
    public int hashCode() {
        ExtendBookingNm extendBookingNm = this.booking;
        if (extendBookingNm != null) {
            return extendBookingNm.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "ExtendBookingRequestNm(booking=" + this.booking + ")";
    }
}
