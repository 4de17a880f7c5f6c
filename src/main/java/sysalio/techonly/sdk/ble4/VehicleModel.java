/*
 * Enum of vehicle model labels, with an UNKNOWN fallback constant.
 */
package sysalio.techonly.sdk.ble4;

public enum VehicleModel {
    CSM3,
    CSM4,
    CSM4R,
    UNKNOWN,
}
