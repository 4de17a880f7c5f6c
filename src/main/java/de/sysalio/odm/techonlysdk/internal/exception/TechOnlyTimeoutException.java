package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * The operation did not finish in time ({@link ErrorCode#TIMEOUT}).
 */
public class TechOnlyTimeoutException extends TechOnlyException {

    public TechOnlyTimeoutException(String message) {
        super(message, ErrorCode.TIMEOUT);
    }
}
