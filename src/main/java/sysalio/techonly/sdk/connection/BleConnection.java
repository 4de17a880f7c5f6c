package sysalio.techonly.sdk.connection;

/**
 * Connection with a vehicle via BLE.
 */
public interface BleConnection {
}
