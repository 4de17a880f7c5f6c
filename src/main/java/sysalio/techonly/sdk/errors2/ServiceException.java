/*
 * Unchecked base for service errors that stores a cause, an error code and a details string
 * alongside the message given to RuntimeException.
 */
package sysalio.techonly.sdk.errors2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode;

public abstract class ServiceException extends RuntimeException {

    /**
     * Only super(message) is called, so Throwable's own cause stays unset; the cause passed in is
     * read back only through getOriginalCause.
     */
    private final Throwable cause;

    private final MiniServerErrorCode errorCode;

    private final String details;

    private ServiceException(Throwable cause, int statusCode, String message, MiniServerErrorCode errorCode, String details) {
        super(message);
        this.cause = cause;
        this.errorCode = errorCode;
        this.details = details;
    }

    /**
     * Public entry point that delegates to the private constructor; the marker argument is never
     * read.
     */
    public ServiceException(Throwable cause, int statusCode, String message, MiniServerErrorCode errorCode, String details, DefaultConstructorMarker marker) {
        this(cause, statusCode, message, errorCode, details);
    }

    public final String getDetails() {
        return this.details;
    }

    public final Throwable getOriginalCause() {
        return this.cause;
    }

    public final MiniServerErrorCode getErrorCode() {
        return this.errorCode;
    }
}
