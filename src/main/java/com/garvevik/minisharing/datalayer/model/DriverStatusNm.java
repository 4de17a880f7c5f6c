package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.r7.c;

/**
 * Two states, where annotation string and value are identical lowercase text.
 */
public enum DriverStatusNm {
    @c("active") ACTIVE("active"),
    @c("created") CREATED("created");
    
    private final String value;

    private DriverStatusNm(String value) {
        this.value = value;
    }
}
