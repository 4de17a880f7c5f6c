/*
 * Wraps a BluetoothConnection so that frames decoded from its input stream on a background thread
 * become RawMessage objects for subscribers. readLoop passes each message to pendingMessages or
 * parks it in receivedMessages. observeMessages combines messages with a snapshot of that buffer
 * and uses clearReceived to drop buffered entries. The lock object guards receivedMessages between
 * the reader thread and subscriber threads. Callers start the thread with startReading and stop it
 * with close.
 */
package sysalio.techonly.sdk.connection4;

import sysalio.techonly.sdk.ble.BleConnection;
import sysalio.techonly.sdk.frame.MessageFrame;
import sysalio.techonly.sdk.reactive.o;
import sysalio.techonly.sdk.reactive.v;
import sysalio.techonly.sdk.xe.b;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class StreamReader implements MessageConnection {
    public static final sysalio.techonly.sdk.wg.c LOG = sysalio.techonly.sdk.wg.d.i(StreamReader.class);

    public final InputStream inputStream;
    /**
     * pendingMessages and messages refer to the same object, assigned in the constructor: readLoop
     * writes through pendingMessages and observeMessages reads through messages.
     */
    public final b<RawMessage> pendingMessages;
    public final o<RawMessage> messages;
    /**
     * Holds messages decoded while the check in readLoop fails; every access goes through lock.
     */
    public final List<RawMessage> receivedMessages;
    public final BluetoothConnection connection;

    public Thread readerThread;
    public final Object lock = new Object();
    /**
     * It is volatile so that a close called on another thread is seen by the reader loop on its
     * next iteration; nothing ever resets it to false.
     */
    public volatile boolean stopped = false;

    public StreamReader(BluetoothConnection connection) {
        this.connection = connection;
        receivedMessages = new LinkedList<>();
        pendingMessages = b.c1();
        messages = pendingMessages;
        // The stream is taken once here, and readLoop decodes from this same instance for as long
        // as it runs.
        inputStream = connection.getInputStream();
    }

    private void readLoop() {
        while (!stopped) {
            try {
                MessageFrame message = MessageFrame.decode(inputStream);
                // A null frame does not stop the loop; it is logged and decoding is tried again.
                if (message == null) {
                    LOG.r("No valid message could be read from stream");
                    continue;
                }

                // The timestamp is taken after decoding completes, so it records when the whole
                // frame was available.
                RawMessage rawMessage = new RawMessage(message, System.currentTimeMillis());

                // Deliver directly while observed, otherwise queue for the next subscriber.
                if (pendingMessages.e1()) {
                    pendingMessages.d(rawMessage);
                } else {
                    synchronized (lock) {
                        receivedMessages.add(rawMessage);
                    }
                }
            } catch (IOException e) {
                // An IOException ends the loop, as does the stopped flag.
                LOG.e("Closed connection while waiting for data", e);
                // The thread then exits; startReading can launch a replacement because isAlive
                // becomes false.
                break;
            }
        }
    }

    @Override
    public OutputStream getOutputStream() {
        return connection.getOutputStream();
    }

    @Override
    public InputStream getInputStream() {
        return connection.getInputStream();
    }

    @Override
    public BleConnection getSession() {
        return connection.getSession();
    }


    /**
     * Removes the delivered message from the buffer under the same lock that readLoop uses.
     */
    private void clearReceived(RawMessage raw) {
        synchronized (lock) {
            // List.remove uses equals, and RawMessage does not override it, so only this exact
            // object is removed; removing an absent object leaves the list unchanged.
            receivedMessages.remove(raw);
        }
    }

    /**
     * The copy is made each time iterator() is called, not when this method runs, so a later
     * iteration sees newly added messages. Copying under lock keeps iteration clear of concurrent
     * changes from readLoop and clearReceived.
     */
    private Iterable<RawMessage> bufferedSnapshot() {
        return () -> {
            synchronized (lock) {
                return new ArrayList<>(receivedMessages).iterator();
            }
        };
    }

    @Override
    public o<RawMessage> observeMessages() {
        // clearReceived is attached both to the snapshot sequence and to the combined result;
        // since removal of an absent element does nothing, running it twice for one message is
        // harmless.
        return messages.E0(o.b0(bufferedSnapshot())
                .p0(sysalio.techonly.sdk.we.a.d())
                .G(this::clearReceived))
                .C(this::clearReceived);
    }

    @Override
    public void startReading() {
        // Calling this while a reader thread is alive has no effect; after close, a new thread
        // exits at once because stopped stays true.
        if (readerThread == null || !readerThread.isAlive()) {
            readerThread = new Thread(this::readLoop, "ble-stream-reader");
            readerThread.start();
        }
    }

    @Override
    public v<Integer> getRssi() {
        return connection.getRssi();
    }

    @Override
    public void close() {
        // The flag is set first so that a loop iteration finishing after the close does not start
        // another decode.
        stopped = true;
        connection.close();
    }

}
