package sysalio.techonly.sdk.util3;

/**
 * RuntimeException that wraps up another exception.
 */
public class WrappedRuntimeException extends RuntimeException {

    /**
     * The wrapped exception stays available through getCause.
     */
    public WrappedRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

}
