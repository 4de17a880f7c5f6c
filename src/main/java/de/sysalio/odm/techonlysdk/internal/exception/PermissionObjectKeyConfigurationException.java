package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * The permission object does not fit the current configuration ({@link ErrorCode#PERMISSION_ATTRIBUTES_INVALID}).
 */
public class PermissionObjectKeyConfigurationException extends TechOnlyException {

    public PermissionObjectKeyConfigurationException() {
        super("The permission object does not fit the current configuration", ErrorCode.PERMISSION_ATTRIBUTES_INVALID);
    }
}
