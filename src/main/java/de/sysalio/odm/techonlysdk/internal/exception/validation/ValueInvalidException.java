/*
 * Validation exception with a message from the caller and always the VALIDATION_VALUE_INVALID
 * code; no constructor accepts a cause.
 */
package de.sysalio.odm.techonlysdk.internal.exception.validation;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * A given value is not valid ({@link ErrorCode#VALIDATION_VALUE_INVALID}).
 */
public class ValueInvalidException extends TechOnlyException {

    public ValueInvalidException(String message) {
        super(message, ErrorCode.VALIDATION_VALUE_INVALID);
    }
}
