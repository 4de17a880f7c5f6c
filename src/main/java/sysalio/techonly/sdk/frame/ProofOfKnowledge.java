package sysalio.techonly.sdk.frame;

import java.nio.ByteBuffer;

import org.bouncycastle.util.Arrays;

/**
 * POK is the acronym for Proof-Of-Knowledge.
 * It holds the POK, its signature and the id of the key used for the signature.
 * <br>
 *
 * <b>Definition</b>
 * <br>
 * <pre>
 *      |------------------------------------------------------------------------------------------------------|
 *      |      POK-length        |       POK                |  Signature-Length     |     POK-Signature       |
 *      |------------------------------------------------------------------------------------------------------|
 *      |      Signature-Key-Id      |
 *      |----------------------------|
 * </pre>
 */
public class ProofOfKnowledge {

    /** Unsigned short length. */
    private static final int UNSIGNED_SHORT_BYTES = 2;
    /** 2x unsigned short length fields that are required for the POK Message. */
    private static final int MANDATORY_FIELDS = 2 * UNSIGNED_SHORT_BYTES;

    /** The POK bytes */
    public final byte[] pok;
    /** The Signature of the POK */
    public final byte[] signature;
    /** The Key-Id used for signature */
    public final byte[] signatureKeyId;

    /**
     * Constructor.
     * @param pok            the POK, at most 65535 bytes
     * @param pokSignature   the signature of the POK, at most 65535 bytes
     * @param signatureKeyId the id of the signing key, exactly 2 bytes
     */
    public ProofOfKnowledge(byte[] pok, byte[] pokSignature, byte[] signatureKeyId) {
        // Each check throws IllegalArgumentException, so every constructed instance has non-null
        // parts within the limits that encode relies on.
        if (pok == null) {
            throw new IllegalArgumentException("POK can't be null");
        }

        // A 2-byte length prefix cannot express more than 65535.
        if (pok.length > 0xFFFF) {
            throw new IllegalArgumentException("Maximum POK-length is 65535 bytes. Given were " + pok.length + " bytes");
        }

        this.pok = pok;

        if (pokSignature == null) {
            throw new IllegalArgumentException("POK-Signature can't be null");
        }

        // Same 2-byte prefix limit as for the POK.
        if (pokSignature.length > 0xFFFF) {
            throw new IllegalArgumentException("Maximum signature-length is 65535 bytes. Given were " + pokSignature.length + " bytes");
        }

        this.signature = pokSignature;


        if (signatureKeyId == null) {
            throw new IllegalArgumentException("POK-Signature-Key-Id can't be null");
        }

        // The key id is written verbatim as the last 2 bytes of both encodings, so it must be
        // exactly 2 bytes long.
        if (signatureKeyId.length != UNSIGNED_SHORT_BYTES) {
            throw new IllegalArgumentException("Signature-key-id-length is " + signatureKeyId.length + " bytes. Should be 2 bytes");
        }

        this.signatureKeyId = signatureKeyId;

        // for the signature-key-id we require 4 bytes
        int allocateSpace = Integer.BYTES;

        ByteBuffer buffer = ByteBuffer
                .allocate(allocateSpace)
                .put(new byte[]{0,0})
                .put(signatureKeyId);
        buffer.position(0);
        buffer.getInt();
    }

    /**
     * Returns the length of a byte-array as an <u>Unsigned Short</u> of two big-endian bytes.
     * <br>
     * <pre>
     * |-----------------------|
     * | length - byte 1       |
     * |-----------------------|
     * | length - byte 2       |
     * |-----------------------|
     * </pre>
     *
     * @param data Raw byte-array
     * @return The two length bytes; {0, 0} for null or empty data
     */
    public static byte[] lengthPrefix(byte[] data) {
        // Null and empty data both give {0, 0}, which a reader cannot tell apart.
        if (data == null || data.length == 0) {
            return new byte[]{0, 0};
        } else {
            final int length = data.length;
            // Keeps the low two bytes of the big-endian int. For example, 300 gives {0x01, 0x2C}.
            ByteBuffer bytes = ByteBuffer.allocate(Integer.BYTES);
            bytes.putInt(length);
            byte[] withoutPrefix = bytes.array();
            byte[] prefix = Arrays.copyOfRange(withoutPrefix, 2, 4);
            return prefix;
        }
    }

    /**
     * Encode the information given into the {@link ProofOfKnowledge} structure with the raw signature.
     * <br>
     * <pre>
     * |--------------------------------------------------------------------------|
     * | 2 Bytes    | POK-length bytes | 64 bytes      | 2 Bytes                  |
     * |--------------------------------------------------------------------------|
     * | POK-length |      POK         | POK-Signature | Signature-Key-Id         |
     * |--------------------------------------------------------------------------|
     * </pre>
     *
     * @return The bytes of the POK-message in raw-format. The <i>length</i> of the bytes generated
     * contain the bytes needed for the raw-Signature.
     */
    public byte[] encodeWithRawSignature() {
        if (this.signature.length != 64) {
            throw new IllegalStateException("Raw signature-length must be 64 bytes. Given were " + this.signature.length + " bytes");
        }
        // Reserves a fixed 64-byte slot for the signature, which has no length field here. For
        // example, a 32-byte POK gives 2 + 32 + 64 + 2 = 100 bytes.
        ByteBuffer bytes = ByteBuffer
                .allocate(pok.length + UNSIGNED_SHORT_BYTES + 64 + 2)
                .put(lengthPrefix(this.pok))
                .put(this.pok)
                .put(this.signature)
                .put(signatureKeyId);
        return bytes.array();
    }

    /**
     * Encode the information including the length of the signature.
     * <br>
     * <pre>
     * |---------------------------------------------------------------------------------------------|
     * | 2 Bytes     | POK-length bytes | 2 Bytes          | signature bytes | 2 Bytes          |
     * |---------------------------------------------------------------------------------------------|
     * | POK-length  |      POK         | Signature-Length | POK-Signature   | Signature-Key-Id |
     * |---------------------------------------------------------------------------------------------|
     * </pre>
     *
     * @return The bytes of the POK-message.
     */
    public byte[] encode() {
        // For example, a 32-byte POK with a 64-byte signature gives 2 + 32 + 2 + 64 + 2 = 102
        // bytes.
        ByteBuffer bytes = ByteBuffer
                .allocate(pok.length + MANDATORY_FIELDS + signature.length + 2)
                .put(lengthPrefix(pok))
                .put(pok)
                .put(lengthPrefix(signature))
                .put(signature)
                .put(signatureKeyId);
        return bytes.array();
    }
}
