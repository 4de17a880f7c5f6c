/*
 * Exception for failed backend REST calls with one fixed message; the four constructors differ
 * only in whether a cause is kept and whether the code is REST_CALL_FAILED or one the caller
 * passes.
 */
package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * A REST call to the backend failed ({@link ErrorCode#REST_CALL_FAILED}).
 */
public class RestCallFailedException extends TechOnlyException {

    public RestCallFailedException() {
        super("A REST call to the backend failed", ErrorCode.REST_CALL_FAILED);
    }

    public RestCallFailedException(Throwable cause) {
        super("A REST call to the backend failed", cause, ErrorCode.REST_CALL_FAILED);
    }

    /**
     * Only the code changes here, so this type can report codes other than REST_CALL_FAILED under
     * the same message.
     */
    public RestCallFailedException(ErrorCode errorCode) {
        super("A REST call to the backend failed", errorCode);
    }

    public RestCallFailedException(ErrorCode errorCode, Throwable cause) {
        super("A REST call to the backend failed", cause, errorCode);
    }
}
