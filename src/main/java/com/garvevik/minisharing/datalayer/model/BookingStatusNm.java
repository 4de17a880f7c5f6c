package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.r7.c;

/**
 * Each constant's annotation string equals its value. getValue returns that string, not name(),
 * e.g. EXTENSION_REQUESTED yields "extension_requested".
 */
public enum BookingStatusNm {
    @c("requested") REQUESTED("requested"),
    @c("scheduled") SCHEDULED("scheduled"),
    @c("rejected") REJECTED("rejected"),
    @c("extension_rejected") EXTENSION_REJECTED("extension_rejected"),
    @c("started") STARTED("started"),
    @c("done") DONE("done"),
    @c("cancelled") CANCELLED("cancelled"),
    @c("unknown") UNKNOWN("unknown"),
    @c("expired") EXPIRED("expired"),
    @c("extension_requested") EXTENSION_REQUESTED("extension_requested");
    
    private final String value;

    private BookingStatusNm(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
