package sysalio.techonly.sdk.setup;

/**
 * Bonding of the phone with the vehicle's BLE peripheral.
 */
public final class Bonding {

    private Bonding() {
    }

    /**
     * Bond state as reported by the Bluetooth device.
     */
    public enum State {
        TRUE,
        FALSE,
        BONDING
    }
}
