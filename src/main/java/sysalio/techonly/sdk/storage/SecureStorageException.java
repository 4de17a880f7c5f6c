package sysalio.techonly.sdk.storage;

/** Reading or writing the credential store failed; the cause tells why. */
public class SecureStorageException extends RuntimeException {
    public SecureStorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
