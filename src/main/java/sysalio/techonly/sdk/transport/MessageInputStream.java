/*
 * Turns reassembled byte arrays into a blocking input stream that returns them byte by byte in
 * arrival order. TransportLayer adds a chunk under this object's lock and notifies only when
 * currentChunk was null, and read waits on the same lock until a chunk is present. When closed is
 * set and the stream is notified, a blocked read throws ReadFailedException.
 */
package sysalio.techonly.sdk.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageInputStream extends InputStream {

    public static final sysalio.techonly.sdk.wg.c LOG = sysalio.techonly.sdk.wg.d.i(MessageInputStream.class);
    /**
     * While currentChunk is non-null it is the same array as the head of this list; both become
     * empty together.
     */
    public final List<byte[]> chunks = new ArrayList<>();
    public boolean closed = false;
    public byte[] currentChunk = null;
    public int cachedAvailable = -1;
    public int readPosition = 0;

    @Override
    public synchronized int available() {
        if (currentChunk == null) {
            return 0;
        }
        if (cachedAvailable != -1) {
            return cachedAvailable;
        }
        int res = 0;
        for (byte[] chunk : Collections.list(Collections.enumeration(chunks))) {
            res += chunk.length;
        }
        // Example: chunks of 5 and 3 bytes with readPosition 2 give 6, kept until the producer
        // resets the cache to -1.
        cachedAvailable = res - readPosition;
        return cachedAvailable;
    }

    @Override
    public synchronized int read() throws IOException {
        if (!closed && currentChunk == null) {
            while (currentChunk == null) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new InterruptedIOException("Read interrupted");
                }
                if (closed) {
                    throw new ReadFailedException("Read failed: underlying connection closed");
                }
            }
        } else if (closed && currentChunk == null) {
            throw new IOException("Stream is disposed and empty");
        }

        int res = currentChunk[readPosition++] & 0xFF;

        if (readPosition == currentChunk.length) {
            chunks.remove(0);
            readPosition = 0;
            if (!chunks.isEmpty()) {
                currentChunk = chunks.get(0);
            } else {
                currentChunk = null;
            }
        }

        // Decrementing keeps a valid cache exact without summing the chunks again.
        int localCached = cachedAvailable;
        if (localCached != -1) {
            cachedAvailable--;
        }
        return res;
    }

    @Override
    public int read(byte[] buffer, int offset, int len) throws IOException {
        // The inherited implementation calls read() once per byte, so it blocks until len bytes
        // arrive, or returns the count read so far if a later read throws.
        int result = super.read(buffer, offset, len);
        LOG.r("InputStream read (with len=" + len + ") about to return with value"
                + result);
        return result;
    }
}
