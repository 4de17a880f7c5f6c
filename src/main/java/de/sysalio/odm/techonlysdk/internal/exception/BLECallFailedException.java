package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * Bluetooth did not report the order frame as sent.
 */
public class BLECallFailedException extends TechOnlyException {

    public BLECallFailedException() {
        super("Sending over Bluetooth failed", ErrorCode.BLUETOOTH_COMMUNICATION_FAILED);
    }
}
