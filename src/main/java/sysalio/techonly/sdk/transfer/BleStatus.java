package sysalio.techonly.sdk.transfer;

/**
 * Outcome of writing an order frame to the vehicle over BLE.
 */
public enum BleStatus {
    SUCCESSFUL,
    ERROR
}
