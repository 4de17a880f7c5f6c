package com.garvevik.minisharing.businesslayer.model;

/**
 * Booking state as the app sees it; one constant per BookingStatusNm value (see BookingStatusKt).
 */
public enum BookingStatus {
    REQUESTED,
    SCHEDULED,
    REJECTED,
    EXTENSION_REJECTED,
    STARTED,
    DONE,
    CANCELLED,
    UNKNOWN,
    EXPIRED,
    EXTENSION_REQUESTED
}
