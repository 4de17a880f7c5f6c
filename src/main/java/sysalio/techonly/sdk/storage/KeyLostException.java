package sysalio.techonly.sdk.storage;

/**
 * The stored values can no longer be read back (e.g. they were written by another app version or
 * damaged), so they are lost for good and the user has to sign in again.
 */
public class KeyLostException extends Exception {
    public KeyLostException(String message, Throwable cause) {
        super(message, cause);
    }
}
