/*
 * Enumerates the kinds of vehicle event, from central locking, ignition and doors through charging
 * plug and windows, with UNKNOWN as the last constant.
 */
package com.garvevik.bluetoothsdk.model.techonly;

public enum TechOnlyEventType {
    CENTRAL_LOCKING,

    IGNITION,

    DOOR,

    ENGINE,

    SOFTWARE_UPDATE,

    CRASH,

    CHECK_CONTROL,

    CAR_ALARM,

    CHARGING_PLUG,

    SEAT_BELT_BUCKLE,

    SHUTDOWN,

    NFC_READER,

    PROVISIONING,

    FULL_VEHICLE_STATE,

    ORDER_COMPLETED,

    PHYSICAL_KEYS_DETECTED,

    PHYSICAL_KEY,

    HIGH_VOLTAGE_BATTERY,

    WINDOW,

    UNKNOWN
}
