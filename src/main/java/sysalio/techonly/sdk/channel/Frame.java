package sysalio.techonly.sdk.channel;

/**
 * One transport frame: the frame bytes, the number of payload bytes they carry (-1 when unknown)
 * and the frame length.
 */
public class Frame {

    public final byte[] data;
    public final int payloadLength;
    public final int length;

    public Frame(byte[] data, int payloadLength, int length) {
        this.data = data;
        this.payloadLength = payloadLength;
        this.length = length;
    }

    public byte[] data() {
        return data;
    }
}
