/*
 * Signals that a blocked read ended because the connection was closed.
 */
package sysalio.techonly.sdk.transport;

import java.io.IOException;

public class ReadFailedException extends IOException {
    public ReadFailedException(String message) {
        super(message);
    }
}
