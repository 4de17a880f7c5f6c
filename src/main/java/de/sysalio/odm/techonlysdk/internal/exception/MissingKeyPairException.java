package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * No key pair is available to encrypt or decrypt the permission object ({@link ErrorCode#PERMISSION_CORRUPTED}).
 */
public class MissingKeyPairException extends TechOnlyException {

    public MissingKeyPairException() {
        super("No key pair is available to encrypt or decrypt the permission object", ErrorCode.PERMISSION_CORRUPTED);
    }
}
