package de.sysalio.odm.techonlysdk.components.lifecycle;

/**
 * Enum of lifecycle error reasons.
 */
public enum LifecycleErrorReason {
    /**
     * Failed due to BLE not enabled on the device.
     */
    BLUETOOTH_NOT_ENABLED,

    /**
     * Location services does not include permission for the application.
     */
    LOCATION_UNAUTHORIZED,

    /**
     * Location services is not enabled on the device.
     */
    LOCATION_NOT_ENABLED,

    /**
     * Failed due to an unrecoverable error.
     */
    UNRECOVERABLE,

    /**
     * Failed due to unknown reason.
     */
    UNKNOWN,

    /**
     * Failed due to missing or invalid permissions.
     */
    @Deprecated
    PERMISSION_INVALID
}
