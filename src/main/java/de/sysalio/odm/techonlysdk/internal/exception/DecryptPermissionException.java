/*
 * Signals a stored permission that failed decryption; both constructors pin the error code, so
 * callers can only vary the message.
 */
package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * The persisted permission object could not be decrypted ({@link ErrorCode#PERMISSION_CORRUPTED}).
 */
public class DecryptPermissionException extends TechOnlyException {

    public DecryptPermissionException() {
        super("The persisted permission object could not be decrypted", ErrorCode.PERMISSION_CORRUPTED);
    }

    /**
     * Lets the caller give a more specific message while keeping the same code.
     */
    public DecryptPermissionException(String message) {
        super(message, ErrorCode.PERMISSION_CORRUPTED);
    }
}
