package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * There is no connection to the vehicle ({@link ErrorCode#BLUETOOTH_COMMUNICATION_FAILED}).
 */
public class NoConnectionException extends TechOnlyException {

    public NoConnectionException() {
        super("There is no connection to the vehicle", ErrorCode.BLUETOOTH_COMMUNICATION_FAILED);
    }
}
