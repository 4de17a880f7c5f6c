package com.garvevik.bluetoothsdk.model;

/**
 * Represents the state of a vehicle permission.
 */
public enum VehiclePermissionState {
    /**
     * Declaration order fixes each constant's ordinal; keep it stable wherever ordinals are
     * stored.
     */
    VALID,
    INVALID,
    NOT_YET_VALID,
    NOT_VALID_FOR_CURRENT_CONFIGURATION,
    NOT_VALID_FOR_CURRENT_VIN,
    CORRUPTED
}
