package de.sysalio.odm.techonlysdk.internal.exception.validation;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * An argument is empty where at least one element is needed.
 */
public class ValueEmptyException extends TechOnlyException {

    public ValueEmptyException(String message) {
        super(message, ErrorCode.VALIDATION_VALUE_EMPTY);
    }
}
