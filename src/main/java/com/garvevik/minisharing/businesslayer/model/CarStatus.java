package com.garvevik.minisharing.businesslayer.model;

/**
 * What the active-booking badge shows about the car (see CarStatusMapper).
 */
public enum CarStatus {
    LOCKED,
    UNLOCKED,
    DRIVE,
    UNKNOWN,
    LOCKED_AND_SECURED
}
