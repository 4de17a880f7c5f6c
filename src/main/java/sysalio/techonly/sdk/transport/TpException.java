package sysalio.techonly.sdk.transport;

/**
 * Error while reading ISO-TP frames.
 */
public class TpException extends Exception {

    public TpException(String message) {
        super(message);
    }
}
