/*
 * Wraps unexpected internal failures under the FAILED code, which isRetryable reports as true, in
 * all three constructors.
 */
package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * Unexpected failure inside the SDK ({@link ErrorCode#FAILED}).
 */
public class InternalTechOnlyException extends TechOnlyException {

    public InternalTechOnlyException(String message) {
        super(message, ErrorCode.FAILED);
    }

    public InternalTechOnlyException(String message, Throwable cause) {
        super(message, cause, ErrorCode.FAILED);
    }

    public InternalTechOnlyException(Throwable cause) {
        // Uses String.valueOf(cause) as the message: the cause's toString, or the text null when
        // the cause is null.
        super(String.valueOf(cause), cause, ErrorCode.FAILED);
    }
}
