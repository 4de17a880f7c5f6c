package de.sysalio.odm.techonlysdk.components.vehicle;

/**
 * The outcome of one action. The first eight are reported by the vehicle per action; the others
 * describe orders the vehicle rejected or never acknowledged.
 */
public enum VehicleActionResult {
    EXECUTED,
    PERMISSION_DENIED,
    OUTSIDE_VALIDITY_TIME_FRAME,
    EXECUTION_FAILED,
    BUSY,
    NOT_IMPLEMENTED,
    TIMEOUT,
    UNKNOWN,
    SENT_WITHOUT_ACKNOWLEDGE,
    BLUETOOTH_CONNECTION_DROPPED,
    INVALID_VIN,
    TIME_NOT_IN_SYNC,
    REJECTED,
    PERMISSION_INVALIDATED
}
