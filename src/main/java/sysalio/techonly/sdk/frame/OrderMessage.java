/*
 * Builds the byte form of an order. The constructor turns the timestamp into 8 big-endian bytes,
 * encodes the proof of knowledge once, rejects orders over 65535 bytes and derives a 2-byte
 * length. encode() then writes these fields in that order.
 */
package sysalio.techonly.sdk.frame;

import java.nio.ByteBuffer;

import org.bouncycastle.util.Arrays;

/**
 * The OrderMessage consists of a timestamp, an encoded {@link ProofOfKnowledge}
 * and a length-prefixed order.
 */
public class OrderMessage {

    public final byte[] timestamp;
    public final byte[] pok;
    public final byte[] orderLength;
    public final byte[] order;

    public OrderMessage(long timestamp, ProofOfKnowledge pok, byte[] order) {
        this.timestamp = ByteBuffer.allocate(Long.BYTES).putLong(timestamp).array();
        this.pok = pok.encode();

        if (order != null) {
            if (order.length > 0xFFFF) {
                throw new IllegalArgumentException("Maximum order-length is 65535 bytes");
            }

            this.order = order;
        } else {
            this.order = null;
        }

        // This must run after the order field is assigned, because computeOrderLength reads it.
        this.orderLength = computeOrderLength();

    }

    public final byte[] computeOrderLength() {
        byte[] orderLength = null;
        // A null order and an empty order both get {0, 0}, so they encode the same.
        if (order == null || order.length == 0) {
            orderLength = new byte[]{0, 0};
        } else {
            final int length = order.length;
            ByteBuffer bytes = ByteBuffer.allocate(Integer.BYTES);
            bytes.putInt(length);
            byte[] withoutPrefix = bytes.array();
            // For a 300-byte order the int bytes are 00 00 01 2C, and the last two (01 2C) are
            // kept.
            orderLength = Arrays.copyOfRange(withoutPrefix, 2, 4);
        }
        return orderLength;
    }

    public byte[] encode() {
        // The size is 8 + POK + 2 + order bytes, for example 8 + 70 + 2 + 10 = 90.
        return ByteBuffer
                .allocate(Long.BYTES + pok.length + Short.BYTES + (order != null ? order.length : 0))
                .put(timestamp)
                .put(pok)
                .put(orderLength)
                .put(order != null ? order : new byte[0])
                .array();
    }
}
