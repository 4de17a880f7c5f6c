/*
 * Pairs a decoded MessageFrame with the wall-clock millisecond time StreamReader recorded once
 * decoding finished; toString shows both fields.
 */
package sysalio.techonly.sdk.connection4;

import sysalio.techonly.sdk.frame.MessageFrame;

public class RawMessage {
    public final MessageFrame message;
    public final long receivedOn;

    public RawMessage(MessageFrame message, long receivedOn) {
        this.message = message;
        this.receivedOn = receivedOn;
    }

    @Override
    public String toString() {
        return "RawMessage{" +
                "message=" + message +
                ", receivedOn=" + receivedOn +
                '}';
    }
}
