package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * The permission object was not issued for this VIN ({@link ErrorCode#PERMISSION_NOT_ISSUED_FOR_VIN}).
 */
public class PermissionObjectKeyNotValidForVinException extends TechOnlyException {

    public PermissionObjectKeyNotValidForVinException() {
        super("The permission object was not issued for this VIN", ErrorCode.PERMISSION_NOT_ISSUED_FOR_VIN);
    }
}
