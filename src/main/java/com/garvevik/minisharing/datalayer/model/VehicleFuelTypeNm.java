package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.r7.c;

/**
 * Each constant keeps the same lowercase string that its annotation gives.
 */
public enum VehicleFuelTypeNm {
    @c("fossil")
    FOSSIL("fossil"),
    @c("electric")
    ELECTRIC("electric");

    private final String stringValue;

    private VehicleFuelTypeNm(String stringValue) {
        this.stringValue = stringValue;
    }
}
