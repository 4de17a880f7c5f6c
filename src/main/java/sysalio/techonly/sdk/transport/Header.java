/*
 * Unpacks a one-byte fragment header: the low six bits hold the sequence number 0 to 63, bit 6 the
 * ack flag and bit 7 the fin flag.
 */
package sysalio.techonly.sdk.transport;

public class Header {
    public byte flags;

    public Header(byte flags) {
        this.flags = flags;
    }

    public byte getFlags() {
        return flags;
    }

    public int getSequence() {
        return flags & 0b111111;
    }

    public boolean isAck() {
        return (flags & 0b1000000) != 0;
    }

    public boolean isFin() {
        return (flags & 0b10000000) != 0;
    }


}
