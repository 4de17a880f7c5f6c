package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * The operation is not possible in the current state ({@link ErrorCode#INVALID_STATE}).
 */
public class TechOnlyInvalidStateException extends TechOnlyException {

    public TechOnlyInvalidStateException(String message) {
        super(message, ErrorCode.INVALID_STATE);
    }

    public TechOnlyInvalidStateException(String message, Throwable cause) {
        super(message, cause, ErrorCode.INVALID_STATE);
    }
}
