package com.garvevik.minisharing.businesslayer.model;

/**
 * A step a booking can take next; one constant per BookingTransitionNm value (see
 * BookingTransitionKt).
 */
public enum BookingTransition {
    CONFIRM,
    CONFIRM_EXTENSION,
    REJECT,
    REJECT_EXTENSION,
    START,
    COMPLETE,
    CANCEL
}
