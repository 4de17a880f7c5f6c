/*
 * Exception with a fixed message and the MISSING_PERMISSION code; the only constructor takes no
 * arguments, so no cause can be chained.
 */
package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * No permission object is present ({@link ErrorCode#MISSING_PERMISSION}).
 */
public class PermissionObjectKeyMissingException extends TechOnlyException {

    public PermissionObjectKeyMissingException() {
        super("No permission object is present", ErrorCode.MISSING_PERMISSION);
    }
}
