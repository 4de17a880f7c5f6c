package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.r7.c;

public enum PaymentStatus {
    @c("paid")
    PAID("paid"),

    @c("unpaid")
    UNPAID("unpaid");

    private final String value;

    /**
     * Each constant's value matches the string in its annotation.
     */
    PaymentStatus(String value) {
        this.value = value;
    }
}
