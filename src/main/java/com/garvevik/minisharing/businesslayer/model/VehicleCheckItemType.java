/*
 * Lists the six kinds of item a vehicle check can cover.
 */
package com.garvevik.minisharing.businesslayer.model;

public enum VehicleCheckItemType {
    PARKING_ZONE,
    ENGINE,
    WINDOWS,
    DOORS_AND_TRUNK,
    ROOF,
    PERSONAL_ITEMS
}
