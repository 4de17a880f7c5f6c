package sysalio.techonly.sdk.bleerrors;

/**
 * Bluetooth LE cannot be used right now (not available, not enabled, or location permission or
 * services missing).
 */
public class BleUnavailableException extends Exception {

    public BleUnavailableException(String message) {
        super(message);
    }
}
