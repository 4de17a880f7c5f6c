package sysalio.techonly.sdk.bleerror;

/**
 * A BLE scan failed; carries the reason and the time in milliseconds to wait before the next scan.
 */
public class BleScanException extends RuntimeException {

    /**
     * Wait used when the failure gives no suggestion of its own.
     */
    public static final long DEFAULT_RETRY_DELAY_MS = 30000L;

    public final BleErrorReason errorCode;
    public final long timeUntilNextRetry;

    public BleScanException(Throwable cause, BleErrorReason errorCode) {
        this(cause, errorCode, DEFAULT_RETRY_DELAY_MS);
    }

    public BleScanException(Throwable cause, BleErrorReason errorCode, long timeUntilNextRetry) {
        super("BLE scan failed: " + errorCode, cause);
        this.errorCode = errorCode;
        this.timeUntilNextRetry = timeUntilNextRetry;
    }
}
