/*
 * Wraps a TransitionsBookingDataNm, built from the constructor's message and transition name, in a
 * single final field.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class TransitionsBookingBodyNm {

    private final TransitionsBookingDataNm event;

    public TransitionsBookingBodyNm(final String endBookingMessage,
                                    final BookingTransitionNm name) {
        // name goes through k.e before the nested object is built; the message is passed on as
        // given.
        k.e(name, "name");
        this.event = new TransitionsBookingDataNm(endBookingMessage, name);
    }
}
