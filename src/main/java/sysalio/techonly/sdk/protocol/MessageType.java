package sysalio.techonly.sdk.protocol;

import sysalio.techonly.sdk.message.FrameHeader;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Message types of the frame protocol (version 2). Each type has its header byte, whether frames of
 * the type carry a signature, whether their payload is encrypted with the session keys, and the
 * allowed payload length. The ENC_ types follow their plain counterparts, which FrameConnection
 * relies on when it maps an encrypted type to the plain one.
 */
public enum MessageType implements FrameHeader {
    APP_PROTO(0x01, false, false, 0, 0xFFFF),
    ENC_APP_PROTO(0x02, false, true, 0, 0xFFFF),
    SIGNED_APP_PROTO(0x03, true, false, 0, 0xFFFF),
    ENC_SIGNED_APP_PROTO(0x04, true, true, 0, 0xFFFF),
    ORDER(0x05, true, false, 1, 0xFFFF),
    ENC_ORDER(0x06, true, true, 1, 0xFFFF),
    SECURE_CHANNEL_PART_A_REQUEST(0x07, false, false, 0, 0),
    /** Session id (8 bytes) followed by the peer's public EC point (33, 64 or 65 bytes). */
    SECURE_CHANNEL_PART_A_RESPONSE(0x08, true, false, 8 + 33, 8 + 65),
    /** Session id (8), random seed (4) and the own uncompressed EC point (65). */
    SECURE_CHANNEL_PART_B_REQUEST(0x09, true, false, 77, 77),
    SECURE_CHANNEL_PART_B_RESPONSE(0x0A, true, false, 0, 0xFFFF),
    CHANNEL_AUTHORIZATION(0x0B, true, true, 1, 0xFFFF),
    TIME_SYNC_REQUEST(0x0C, true, false, 0, 0xFFFF),
    ENC_TIME_SYNC_REQUEST(0x0D, true, true, 0, 0xFFFF),
    /** The CSM time in milliseconds (8 bytes, big-endian). */
    TIMESTAMP(0x0E, true, false, 8, 8),
    ENC_TIMESTAMP(0x0F, true, true, 16, 16);

    /**
     * Message types by their header byte.
     */
    public static final Map<Byte, MessageType> BY_VALUE;

    static {
        Map<Byte, MessageType> byValue = new HashMap<>();
        for (MessageType type : values()) {
            byValue.put(type.value, type);
        }
        BY_VALUE = Collections.unmodifiableMap(byValue);
    }

    public final byte value;
    public final boolean signed;
    public final boolean encrypted;
    public final int minPayloadLength;
    public final int maxPayloadLength;

    MessageType(int value, boolean signed, boolean encrypted, int minPayloadLength, int maxPayloadLength) {
        this.value = (byte) value;
        this.signed = signed;
        this.encrypted = encrypted;
        this.minPayloadLength = minPayloadLength;
        this.maxPayloadLength = maxPayloadLength;
    }
}
