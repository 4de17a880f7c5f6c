package de.sysalio.odm.techonlysdk.error;

/**
 * A scan for vehicles failed; throttling errors carry the time in milliseconds until the next scan
 * may be tried.
 */
public class BluetoothScanException extends TechOnlyException {

    public final long timeUntilNextRetry;

    public BluetoothScanException(ErrorCode errorCode, long timeUntilNextRetry) {
        super("Bluetooth scan failed; retry in " + timeUntilNextRetry + " ms", errorCode);
        this.timeUntilNextRetry = timeUntilNextRetry;
    }

    public BluetoothScanException(String message, Throwable cause, ErrorCode errorCode) {
        super(message, cause, errorCode);
        this.timeUntilNextRetry = 0;
    }
}
