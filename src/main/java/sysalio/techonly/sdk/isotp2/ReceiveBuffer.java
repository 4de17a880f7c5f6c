package sysalio.techonly.sdk.isotp2;

import org.slf4j.LoggerFactory;
import sysalio.techonly.sdk.tplink.TpLink;
import sysalio.techonly.sdk.tplink.TpListener;
import sysalio.techonly.sdk.transport.Frame2;
import sysalio.techonly.sdk.transport.ProgressCallback;
import sysalio.techonly.sdk.transport.ResultCallback;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ReceiveBuffer implements TpLink {

    static {
        LoggerFactory.getLogger(ReceiveBuffer.class);
    }

    // Capacity is fixed at 4095 bytes; appendFrame drops whatever does not fit.
    public byte[] buffer = new byte[4095];
    public int length = 0;
    public int blockCount = 0;
    public int frameCount = 0;

    public long elapsed = 0;
    public ProgressCallback frameSource;

    public TpListener flowControl;
    public ResultCallback<byte[]> callback;

    public ReceiveBuffer(int size) {
    }

    public final void notifyProgress() {
        if (frameSource != null) {
            frameSource.onProgress(length);
        }

        String message = "progress: " + length;
    }

    public final void appendFrame(Frame2 frame, int offset, int length) {
        byte[] data = frame.getData();
        if (data == null || offset < 0 || length <= 0 || offset >= data.length) {
            return;
        }
        // Copies no more than the frame holds after offset and no more than the buffer has free.
        // Example: 8-byte frame, offset 1, length 7, buffer at 4090 gives count 5.
        int count = Math.min(length, Math.min(data.length - offset, buffer.length - this.length));
        if (count <= 0) {
            return;
        }
        System.arraycopy(data, offset, buffer, this.length, count);
        this.length += count;
    }

    // Only the counters are reset; stale bytes stay in buffer, and length alone marks what is
    // valid.
    public final void reset() {
        length = 0;
        blockCount = 0;
        frameCount = 0;
    }

}
