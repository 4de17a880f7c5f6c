package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.fa.c;

/**
 * A constant's hash is identity-based, so it differs between runs.
 */
public enum DamageTripType {
    @c("START")
    START,

    @c("END")
    END;
}
