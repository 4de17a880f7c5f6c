/*
 * Exception with a fixed message and the PERMISSION_ALREADY_EXISTS code; its one constructor takes
 * no arguments, so no cause or other text can be attached.
 */
package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * A permission object is already present ({@link ErrorCode#PERMISSION_ALREADY_EXISTS}).
 */
public class PermissionObjectKeyExistsException extends TechOnlyException {

    public PermissionObjectKeyExistsException() {
        super("A permission object is already present", ErrorCode.PERMISSION_ALREADY_EXISTS);
    }
}
