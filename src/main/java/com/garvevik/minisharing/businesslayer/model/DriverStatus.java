package com.garvevik.minisharing.businesslayer.model;

/**
 * A driver's standing with a car owner, derived from DriverStatusNm and the VIP flag (see
 * UserKt.toDriverStatus). Parcels store it by name.
 */
public enum DriverStatus {
    ACTIVE,
    PENDING,
    VIP,
    UNKNOWN
}
