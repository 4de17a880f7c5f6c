package sysalio.techonly.sdk.message;

/**
 * Bytes that are sent as a signed (and, on an encrypted connection, encrypted) order frame.
 */
public class AuthenticatedMessage extends ByteMessage {

    public AuthenticatedMessage(byte[] value) {
        super(value);
    }
}
