package sysalio.techonly.sdk.bleerror;

/**
 * Why a BLE scan failed. Callers map the reasons by ordinal: 0 application registration failed,
 * 1 scan throttled.
 */
public enum BleErrorReason {
    APPLICATION_REGISTRATION_FAILED,
    SCAN_THROTTLE,
    UNKNOWN
}
