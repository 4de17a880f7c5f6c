/*
 * Wraps a new CreateBookingBodyDataNm in a single booking field, so the three values sit one level
 * down inside it.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class CreateBookingBodyNm {
    private final CreateBookingBodyDataNm booking;

    public CreateBookingBodyNm(String vehicleId, String startsAt, String endsAt) {
        k.e(vehicleId, "vehicleId");
        k.e(startsAt, "startsAt");
        k.e(endsAt, "endsAt");
        this.booking = new CreateBookingBodyDataNm(vehicleId, startsAt, endsAt);
    }
}
