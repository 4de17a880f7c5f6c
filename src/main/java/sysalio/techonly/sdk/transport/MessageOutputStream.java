/*
 * Splits each written byte array into numbered fragments and passes them all to the sender in one
 * blocking call. Payloads are bounded by the sequencer's chunk size minus the header byte and by
 * what remains of its buffer size, and the fragment that fills a buffer window or ends the array
 * carries the fin flag. Sequence numbers continue across calls through the shared Sequencer and
 * wrap at 64.
 */
package sysalio.techonly.sdk.transport;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MessageOutputStream extends OutputStream {

    public static final sysalio.techonly.sdk.wg.c LOG = sysalio.techonly.sdk.wg.d.i(MessageOutputStream.class);
    public final Sender sender;
    public final Sequencer sequencer;

    public MessageOutputStream(Sequencer sequencer, Sender sender) {
        this.sender = sender;
        this.sequencer = sequencer;
    }

    @Override
    public void write(int b) throws IOException {
        // Only whole arrays can be cut into fragments, so single-byte writes always fail.
        throw new IOException("Must not be used");
    }

    @Override
    public synchronized void write(byte[] bytes) throws IOException {
        if (bytes != null) {
            LOG.r("OutputStream preparing for sending " + bytes.length + " bytes");

            List<Message> fragments = new ArrayList<>();
            int remainingBuffer = sequencer.bufferSize;
            int end;
            for (int start = 0; start < bytes.length; start = end) {
                // a fragment holds one header byte, so its payload is at most chunkSize - 1
                int length = Collections.min(Arrays.asList(bytes.length - start, sequencer.chunkSize - 1, remainingBuffer));
                end = start + length;
                byte[] payload = Arrays.copyOfRange(bytes, start, end);
                int seq = sequencer.sequence;
                // Example with chunkSize 20 and bufferSize 30 on 45 bytes: lengths 19 without fin,
                // then 11, which fills the buffer and gets fin, then 15, which ends the array and
                // gets fin.
                boolean fin = length == remainingBuffer || length == bytes.length - start;
                // -128 sets bit 7, the fin flag, and the mask keeps six sequence bits.
                Header header = new Header((byte) (seq & 0x3f | (fin ? -128 : 0)));
                remainingBuffer -= length;
                if (remainingBuffer < 0) {
                    throw new IllegalArgumentException();
                }
                if (remainingBuffer == 0) {
                    remainingBuffer = sequencer.bufferSize;
                }
                seq++;
                sequencer.sequence = (byte) (seq % 64);
                fragments.add(new Message(header, payload));
            }
            Message[] frags = fragments.toArray(new Message[0]);
            ((AckingSender) sender).sendFragments(frags);
        }
    }

    @Override
    public synchronized void flush() {
        // Nothing is buffered: write sends the fragments right away.
    }
}
