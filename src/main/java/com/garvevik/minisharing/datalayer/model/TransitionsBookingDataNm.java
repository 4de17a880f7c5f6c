/*
 * Immutable pair of a message string and a BookingTransitionNm, compared, hashed and printed by
 * both values.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class TransitionsBookingDataNm {

    private final String endBookingMessage;

    private final BookingTransitionNm name;

    public TransitionsBookingDataNm(final String endBookingMessage,
                                    final BookingTransitionNm name) {
        // Only name is passed to k.e; endBookingMessage is stored without any call and may be
        // null, which equals, hashCode and toString all allow for.
        k.e(name, "name");
        this.endBookingMessage = endBookingMessage;
        this.name = name;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransitionsBookingDataNm)) {
            return false;
        }
        final TransitionsBookingDataNm that = (TransitionsBookingDataNm) other;

        if (!k.a(this.endBookingMessage, that.endBookingMessage)) {
            return false;
        }

        return k.a(this.name, that.name);
    }

    @Override
    public int hashCode() {
        // A null message contributes 0, so the hash then equals name.hashCode() alone (0*31 plus
        // the name hash).
        int result = this.endBookingMessage != null ? this.endBookingMessage.hashCode() : 0;
        result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TransitionsBookingDataNm(endBookingMessage=" + this.endBookingMessage +
                ", name=" + this.name + ")";
    }
}
