package sysalio.techonly.sdk.frame;

import sysalio.techonly.sdk.message.FrameHeader;
import sysalio.techonly.sdk.convert2.ByteUtils2;
import sysalio.techonly.sdk.protocol.MessageType;
import sysalio.techonly.sdk.util.Log2;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.encoders.Hex;

/**
 * Data-model representing the packet we sent and receive from the car.
 *
 * <br>
 *
 * <b>Definition</b>
 * <br>
 * <pre>
 *      -----------------------------------------------------------
 *      | Version |  Header |   Payload-Length    |    Payload    |
 *      ------------------------------------------------------------------------------------------
 *      | Version | Header  |   Payload-Length    |    Payload    | Signature-Length | Signature |
 *      ------------------------------------------------------------------------------------------
 * </pre>
 */
public class MessageFrame {

    /**
     * Tag keeps the "V2" suffix even though the class is MessageFrame, so log filters must match
     * that string.
     */
    private static final String LOGTAG = "MessageFrameV2";

    private static final int UNSIGNED_SHORT_BYTES = 2;
    /**
     * Every encoded frame starts with this byte, and decode rejects any other first byte.
     */
    protected static final byte VERSION_2 = 2;

    public final byte[] payload;
    /**
     * Two big-endian bytes computed once in the constructor, so they always match the final
     * payload.
     */
    public final byte[] payloadLengthPrefix;

    /**
     * Both stay null until setSignature is called; only signed message types need them.
     */
    public byte[] signature = null;
    public byte[] signatureLengthPrefix = null;

    /**
     * Constructor.
     *
     * Frames are always encoded with {@link MessageFrame#VERSION_2}
     * @param header  Header for this MessageFrame
     * @param payload The payload for the car
     */
    public MessageFrame(FrameHeader header, byte[] payload) {
        this.header = header;

        // A null payload becomes an empty array, so it encodes with the length bytes {0, 0} and no
        // payload bytes.
        if (payload == null)
            payload = new byte[0];

        this.payload = payload;
        this.payloadLengthPrefix = lengthPrefix(this.payload);
    }

    /**
     * Reads a MessageFrame from the given stream.
     * @param data The stream that is read from the car
     * @return A {@link MessageFrame} containing the information read, or null if it is invalid
     */
    public static MessageFrame decode(InputStream data) throws IOException {
        // DataInputStream reads multi-byte values big-endian, which matches the prefixes written
        // by lengthPrefix.
        DataInputStream in = new DataInputStream(data);

        MessageFrame result = null;
        try {

            // --- got Version ---
            byte versionData = in.readByte();

            // Returns without reading the rest of the frame, so its remaining bytes stay in the
            // stream.
            if (versionData != VERSION_2) {
                Log2.warn(LOGTAG, "Got message with wrong version." +
                        "Got=" + versionData + ", Expected=" + VERSION_2);
                return null;
            }
            // --- got header ---
            byte headerData = in.readByte();
            MessageType header = MessageType.BY_VALUE.get(headerData);

            // --- got payload ---
            int payloadLengthInBytes = in.readUnsignedShort();
            // The length is unsigned, so 0 to 65535 bytes are read.
            byte[] payload = ByteUtils2.readBytes(payloadLengthInBytes, in);

            MessageFrame frame = new MessageFrame(header, payload);

            // Only signed types carry a signature section; unsigned frames end right after the
            // payload.
            if (header.signed) {
                // --- got signature ---
                int signatureLengthInBytes = in.readUnsignedShort();
                byte[] signature = ByteUtils2.readBytes(signatureLengthInBytes, in);
                frame.setSignature(signature);
            }

            // validate result
            final int minLen = header.minPayloadLength;
            final int maxLen = header.maxPayloadLength;
            // Bounds are inclusive. The check runs after the signature has been read, so a
            // rejected frame is still fully consumed from the stream.
            if (minLen <= frame.payload.length && maxLen >= frame.payload.length) {
                // message is valid
                result = frame;
            } else {
                Log2.warn(LOGTAG, "Payload of incoming message wasn't sized correctly. " +
                        "min=" + minLen +
                        " max=" + maxLen +
                        " actual=" + payload.length);
                return null;
            }
        } catch (EOFException eex) {
            // A stream that ends mid-frame yields null instead of an exception.
            Log2.logger.error(LOGTAG + " " + "Stream error, not enough available messages until payload end", eex);
        } catch (IOException ioex) {
            // Any other I/O failure is treated as a closed stream and passed on to the caller.
            Log2.info(LOGTAG, "Stream has been closed");
            throw ioex;
        } catch (Exception ex) {
            // Any other error yields null.
            Log2.logger.error(LOGTAG + " " + "Exception while decoding", ex);
        }
        return result;
    }

    /**
     * Returns the length of the given payload as two big-endian bytes (unsigned short).
     * An empty payload results in {0, 0}.
     *
     * @param payload raw payload from which we take the length
     * @return the two length bytes
     */
    public static byte[] lengthPrefix(byte[] payload) {
        if (payload.length == 0) {
            return new byte[]{0, 0};
        } else {
            final int length = payload.length;
            // Writes the length as a big-endian int and keeps the low two bytes. For example, 300
            // gives 00 00 01 2C, so the result is {0x01, 0x2C}. Higher bytes are dropped, so
            // lengths must stay at or below 65535.
            ByteBuffer bytes = ByteBuffer.allocate(Integer.BYTES);
            bytes.putInt(length);
            byte[] withoutPrefix = bytes.array();
            byte[] prefix = Arrays.copyOfRange(withoutPrefix, 2, 4);
            return prefix;
        }
    }

    /**
     * Takes all properties of this instance and returns a bytearray.
     * In doing so, it checks that the payload length fits the limits of the header;
     * Otherwise, it returns an empty array.
     * @return encoded properties or an empty array
     * @throws IllegalStateException if the frame is marked as signed but has no correct signature
     */
    public byte[] encode() {
        // encode requires the header to be a MessageType; any other FrameHeader throws
        // ClassCastException here.
        final MessageType messageType = (MessageType) header;
        if (messageType.signed) {
            // Throws only when the signature is missing or empty and the signature prefix is also
            // absent or not 2 bytes long.
            if (signature == null || signature.length == 0) {
                if (signatureLengthPrefix == null || signatureLengthPrefix.length != UNSIGNED_SHORT_BYTES) {
                    throw new IllegalStateException("MessageFrame is marked as signed, but no correct signature was given!");
                }
            }
        }

        // The two length bytes cannot express more than 65535, so an empty array is returned
        // instead.
        if (payload.length > 65535) { // 2^16 - 1
            return new byte[]{};
        }

        final byte[] result;
        ByteBuffer buffer;
        final int min = messageType.minPayloadLength;
        final int max = messageType.maxPayloadLength;
        if (min <= payload.length && max >= payload.length) {
            // actual length of the data to reserve space for
            int allocatedSpace = 4;// version, header and payload-length; allocate space for :

            // 1. for the payload
            if (payload.length > 0) {
                allocatedSpace = allocatedSpace + payload.length;
            }

            // 2. for the Signature-length
            if (messageType.signed) {
                allocatedSpace = allocatedSpace + UNSIGNED_SHORT_BYTES;

                // 3. for the signature
                allocatedSpace = allocatedSpace + signature.length;
            }

            // The buffer is sized exactly, so array() returns only the frame bytes.
            buffer = ByteBuffer.allocate(allocatedSpace);

            // send the version first
            buffer.put(VERSION_2);

            // send the header
            buffer.put(messageType.value);

            // send the payload
            buffer.put(payloadLengthPrefix);
            if (payload.length > 0) {
                buffer.put(payload);
            }

            // send the signature
            if (messageType.signed) {
                buffer.put(signatureLengthPrefix);
                buffer.put(signature);
            }

            result = buffer.array();
        } else {
            Log2.warn(LOGTAG, "Payload of message wasn't sized correctly. " +
                    "min=" + min +
                    " max=" + max +
                    " actual=" + payload.length);
            // An empty array marks a payload outside the header's size limits.
            result = new byte[]{};
        }
        return result;
    }

    /**
     * Use for signed MessageFrames only.
     * Set the signature of this MessageFrame
     * @param signature the signature bytes; a null value is ignored
     */
    public void setSignature(byte[] signature) {
        // A null argument leaves any earlier signature and its prefix unchanged.
        if (signature == null) {
            return;
        }
        this.signature = signature;
        // The prefix is recomputed with each new signature, so the two always agree.
        this.signatureLengthPrefix = lengthPrefix(this.signature);
    }

    @Override
    public String toString() {
        // The version is not stored per frame, so VERSION_2 is always shown.
        return "Version:" + "0x" + Hex.toHexString(new byte[]{VERSION_2})
                + "\n"
                + "Header=0x" + (header != null ? Hex.toHexString(new byte[]{((MessageType) header).value}) : "null")
                + "\n"
                + "Payload=0x" + (payload != null ? Hex.toHexString(payload) : "null")
                + "\n"
                + "Signature=0x" + (signature != null ? Hex.toHexString(signature) : "null");

    }

    /**
     * Declared as FrameHeader, but encode and toString cast it to MessageType.
     */
    public final FrameHeader header;
}
