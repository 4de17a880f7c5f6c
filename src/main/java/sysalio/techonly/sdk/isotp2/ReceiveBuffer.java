/*
 * Accumulates bytes copied out of received frames into a fixed 4095-byte array, with received
 * marking how much is valid. append copies a clamped slice of a frame, and notifyProgress reports
 * the running count to an optional callback. reset clears the counters between messages. The
 * remaining public fields are left for callers to set and read.
 */
package sysalio.techonly.sdk.isotp2;

import org.slf4j.LoggerFactory;
import sysalio.techonly.sdk.channel.Frame;
import sysalio.techonly.sdk.channel.ProgressCallback;
import sysalio.techonly.sdk.channel.ResultCallback;
import sysalio.techonly.sdk.transport.TpLink;
import sysalio.techonly.sdk.transport.TpListener;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ReceiveBuffer implements TpLink {

    static {
        LoggerFactory.getLogger(ReceiveBuffer.class);
    }

    // Capacity is fixed at 4095 bytes; append drops whatever does not fit.
    public byte[] buffer = new byte[4095];
    public int received = 0;
    public int dataLength = 0;
    public int sequenceNumber = 0;

    public long startTime = 0;
    public ProgressCallback progressCallback;

    public TpListener flowControl;
    public ResultCallback<byte[]> callback;

    public ReceiveBuffer(int size) {
    }

    public final void notifyProgress() {
        if (progressCallback != null) {
            // The callback receives the total bytes accumulated so far, not the size of the latest
            // append.
            progressCallback.onProgress(received);
        }

        String message = "progress: " + received;
    }

    public final void append(Frame frame, int offset, int length) {
        byte[] data = frame.data();
        // Negative offsets, non-positive lengths and offsets past the frame's data are ignored
        // without error.
        if (data == null || offset < 0 || length <= 0 || offset >= data.length) {
            return;
        }
        // Example: with 4090 bytes received, a 10-byte request from a large frame copies 5 bytes,
        // and the buffer is then full.
        int count = Math.min(length, Math.min(data.length - offset, buffer.length - this.received));
        if (count <= 0) {
            return;
        }
        System.arraycopy(data, offset, buffer, this.received, count);
        this.received += count;
    }

    // Only the counters are reset; stale bytes stay in buffer, and received alone marks what is
    // valid.
    public final void reset() {
        received = 0;
        dataLength = 0;
        sequenceNumber = 0;
    }

}
