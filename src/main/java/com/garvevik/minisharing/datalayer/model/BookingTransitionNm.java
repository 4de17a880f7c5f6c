package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.r7.c;

/**
 * Annotation string and stored value are the same lowercase snake_case text for each transition,
 * e.g. CONFIRM_EXTENSION carries "confirm_extension".
 */
public enum BookingTransitionNm {
    @c("confirm") CONFIRM("confirm"),
    @c("confirm_extension") CONFIRM_EXTENSION("confirm_extension"),
    @c("reject") REJECT("reject"),
    @c("reject_extension") REJECT_EXTENSION("reject_extension"),
    @c("start") START("start"),
    @c("complete") COMPLETE("complete"),
    @c("cancel") CANCEL("cancel");
    
    private final String value;

    private BookingTransitionNm(String value) {
        this.value = value;
    }
}
