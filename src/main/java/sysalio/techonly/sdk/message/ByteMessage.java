package sysalio.techonly.sdk.message;

/**
 * A message whose content is raw bytes.
 */
public class ByteMessage implements Message<byte[]> {

    public final byte[] value;

    public ByteMessage(byte[] value) {
        this.value = value;
    }

    @Override
    public byte[] getContent() {
        return value;
    }
}
