package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.fa.c;

/**
 * Each constant carries an upper-case and a lower-case spelling; keep both when renaming.
 */
public enum TripType {
    @c(value = "PRIVATE", alternate = {"private"})
    PRIVATE,

    @c(value = "BUSINESS", alternate = {"business"})
    BUSINESS;
}
