/*
 * Exception pairing a fixed message with the PERMISSION_NOT_YET_VALID code; it takes no arguments,
 * so the message never carries the time the permission starts to apply.
 */
package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * The permission object is not valid yet ({@link ErrorCode#PERMISSION_NOT_YET_VALID}).
 */
public class PermissionObjectKeyNotYetValidException extends TechOnlyException {

    public PermissionObjectKeyNotYetValidException() {
        super("The permission object is not valid yet", ErrorCode.PERMISSION_NOT_YET_VALID);
    }
}
