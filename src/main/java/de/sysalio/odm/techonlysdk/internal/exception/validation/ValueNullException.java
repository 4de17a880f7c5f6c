/*
 * Validation exception whose text comes from the caller and whose code is always
 * VALIDATION_VALUE_NULL; a cause cannot be chained.
 */
package de.sysalio.odm.techonlysdk.internal.exception.validation;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * A required value is null ({@link ErrorCode#VALIDATION_VALUE_NULL}).
 */
public class ValueNullException extends TechOnlyException {

    public ValueNullException(String message) {
        super(message, ErrorCode.VALIDATION_VALUE_NULL);
    }
}
