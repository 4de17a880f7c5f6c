/*
 * States that BleConnectionManager.transitionTo moves through, from IDLE to CONNECTED, plus
 * Bluetooth and location failures.
 */
package sysalio.techonly.sdk.ble3;

/**
 * Internal state of BLE connection.
 */
public enum ConnectionState {
    IDLE,
    AWAITING_BLE,
    SCANNING,
    WAITING,
    CONNECTING,
    WAITING_FOR_PERMISSION,
    CONNECTED,
    DISCONNECTING,
    LOCATION_UNAUTHORIZED,
    LOCATION_NOT_ENABLED,
    BLUETOOTH_NOT_ENABLED,
    UNRECOVERABLE,
}
