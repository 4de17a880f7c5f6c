package sysalio.techonly.sdk.transport;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Locale;

/**
 * This class represents a single fragment within a {@code Transport} session. Each BLE Payload is represented by an object of this class.
 */
public class Message {

    public final Header header;
    public final byte[] payload;
    public final byte[] bytes;

    public Message(byte[] bytes) {
        if (bytes.length < 1) {
            throw new IllegalArgumentException();
        }
        this.bytes = bytes;
        this.header = new Header(bytes[0]);
        payload = Arrays.copyOfRange(bytes, 1, bytes.length);
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH,
                "{Message:{Header:{seq:%d, isAck:%b, isFin:%b}, Payload:{%s}}",
                header.getSequence(), header.isAck(), header.isFin(), Arrays.toString(payload));
    }

    public Message(Header header, byte[] payload) {
        this.header = header;
        this.payload = payload;
        this.bytes = ByteBuffer.allocate(payload.length + 1).put(header.getFlags()).put(payload).array();
    }

}
