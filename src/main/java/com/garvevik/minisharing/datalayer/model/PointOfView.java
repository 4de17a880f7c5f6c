package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.fa.c;

/**
 * A constant's hash is identity-based; do not persist the hashes of objects that hold one.
 */
public enum PointOfView {
    @c("LEFT")
    LEFT,

    @c("FRONT")
    FRONT,

    @c("RIGHT")
    RIGHT,

    @c("REAR")
    REAR,

    @c("TOP")
    TOP;
}
