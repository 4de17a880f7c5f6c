package sysalio.techonly.sdk.transfer;

/**
 * Is told the outcome of writing an order frame to the vehicle over BLE.
 */
public interface BleCallback {

    void onBleResult(BleStatus status);
}
