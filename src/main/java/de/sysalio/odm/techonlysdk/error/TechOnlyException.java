package de.sysalio.odm.techonlysdk.error;

/**
 * Base of all errors the TechOnly SDK reports; carries the {@link ErrorCode} of the failure.
 */
public class TechOnlyException extends RuntimeException {

    private final ErrorCode errorCode;

    public TechOnlyException(ErrorCode errorCode) {
        super(errorCode.name());
        this.errorCode = errorCode;
    }

    public TechOnlyException(String message, ErrorCode errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public TechOnlyException(String message, Throwable cause, ErrorCode errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
