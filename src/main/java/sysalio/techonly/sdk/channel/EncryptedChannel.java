/*
 * Adapts a BleConnection to the stream pair a BluetoothConnection offers. Incoming payloads are
 * queued on the MessageInputStream under its monitor, writes block the caller on a semaphore until
 * the link's callback reports the result, and close detaches the listener and wakes a waiting
 * reader.
 */
package sysalio.techonly.sdk.channel;

import sysalio.techonly.sdk.ble.BleConnection;
import sysalio.techonly.sdk.ble.PayloadListener;
import sysalio.techonly.sdk.connection4.BluetoothConnection;
import sysalio.techonly.sdk.reactive.v;
import sysalio.techonly.sdk.transport.MessageInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Semaphore;

/**
 * Byte streams straight over the BLE link, for vehicles whose link itself is encrypted (CSM3
 * generations): every write goes out as one characteristic write, every notification becomes
 * readable as it arrives. CSM4 vehicles use the fragmenting TransportLayer instead.
 */
public class EncryptedChannel implements BluetoothConnection, PayloadListener {

    public static final sysalio.techonly.sdk.wg.c LOG = sysalio.techonly.sdk.wg.d.i(EncryptedChannel.class);

    public final BleConnection link;
    /**
     * Whether the link still has to be validated (the vehicle lacks the optional characteristic).
     */
    public final boolean validationRequired;
    public final MessageInputStream inputStream = new MessageInputStream();
    public final OutputStream outputStream = new LinkOutputStream();
    public boolean closed = false;

    public EncryptedChannel(BleConnection link, boolean validationRequired) {
        this.link = link;
        this.validationRequired = validationRequired;
        // Payloads can reach onPayload from here on, before the caller has touched the streams;
        // they are queued, not lost.
        link.setPayloadListener(this);
    }

    @Override
    public OutputStream getOutputStream() {
        return outputStream;
    }

    @Override
    public InputStream getInputStream() {
        return inputStream;
    }

    @Override
    public void close() {
        // A second close returns here, so the listener is detached and the reader woken only once.
        if (closed) {
            return;
        }
        closed = true;
        link.setPayloadListener(null);
        // Setting the flag under the stream's monitor and notifying lets a reader blocked waiting
        // for data wake and see that the stream is closed.
        synchronized (inputStream) {
            if (!inputStream.closed) {
                inputStream.closed = true;
                inputStream.notify();
            }
        }
    }

    @Override
    public BleConnection getSession() {
        return link;
    }

    @Override
    public v<Integer> getRssi() {
        return link.getRssi();
    }

    @Override
    public void onPayload(byte[] data) {
        // Empty notifications are dropped rather than queued as zero-length chunks.
        if (data.length == 0) {
            return;
        }
        synchronized (inputStream) {
            // Resetting the cached count to -1 marks it stale now that another chunk is queued.
            inputStream.cachedAvailable = -1;
            inputStream.chunks.add(data);
            // A null current chunk means the reader had nothing left, so this chunk becomes
            // current and the waiting thread is notified; otherwise the chunk just waits in the
            // queue.
            if (inputStream.currentChunk == null) {
                inputStream.currentChunk = data;
                inputStream.notify();
            }
        }
    }

    /**
     * Writes each byte array as one characteristic write and blocks until the link confirms it.
     */
    public class LinkOutputStream extends OutputStream {

        /**
         * Starts with no permits, so acquire blocks until the write callback releases one; the
         * semaphore also orders the callback's store to success before the read after acquire.
         */
        private final Semaphore written = new Semaphore(0);
        private boolean success;

        @Override
        public void write(int b) throws IOException {
            // OutputStream's default write(bytes, off, len) loops over this method, so it fails
            // too; callers must pass whole arrays.
            throw new IOException("Must not be used");
        }

        @Override
        public synchronized void write(byte[] bytes) throws IOException {
            if (closed) {
                throw new IOException("Channel is closed");
            }
            success = false;
            // A false return fails the write at once, before the semaphore is waited on.
            if (!link.writeData(bytes, result -> {
                success = result;
                written.release();
            })) {
                throw new IOException("Another write is still pending");
            }
            try {
                written.acquire();
            } catch (InterruptedException e) {
                LOG.q(e.getMessage(), e);
                throw new IOException("Interrupted while writing");
            }
            if (!success) {
                throw new IOException("Writing to the vehicle failed");
            }
        }
    }
}
