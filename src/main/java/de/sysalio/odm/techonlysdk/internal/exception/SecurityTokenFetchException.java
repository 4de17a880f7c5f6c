package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * The security (Approov) token could not be fetched; the error code tells why.
 */
public class SecurityTokenFetchException extends TechOnlyException {

    public SecurityTokenFetchException(ErrorCode errorCode) {
        super("The security token could not be fetched", errorCode);
    }
}
