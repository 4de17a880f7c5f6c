package sysalio.techonly.sdk.transport;

import sysalio.techonly.sdk.ble.BleConnection;

import java.io.IOException;
import java.util.concurrent.Semaphore;

public class AckingSender implements Sender {

    public static final sysalio.techonly.sdk.wg.c LOG = sysalio.techonly.sdk.wg.d.i(AckingSender.class);

    public final BleConnection channel;
    public final TransportConfig config;

    public final Semaphore ackSemaphore = new Semaphore(0);
    public boolean ackReceived;
    public boolean closed = false;

    /**
     * This indicates the sequence number that is expected in the ACK message
     * marking the acknowledgement of the currently transmitted packet
     */
    public int expectedAck = 0;

    public AckingSender(BleConnection channel, TransportConfig config) {
        this.config = config;
        this.channel = channel;
    }

    /**
     * Callback of the channel's write operation: stores its result and releases the waiting sender.
     *
     * @param ack indicates if the write was confirmed or not
     */
    private void onAckReceived(boolean ack) {
        ackReceived = ack;
        ackSemaphore.release();
    }

    /**
     * Sends the given {@code Fragments} one after another. If configured, waits after each final fragment
     * up to the ack timeout for the remote stub to acknowledge it.
     *
     * @param frags List of {@code Fragment} that need to be sent
     * @throws IOException Thrown if sending one of the {@code Fragments} fails
     */
    public synchronized void sendFragments(Message[] frags) throws IOException {
        if (frags == null) {
            return;
        }
        for (Message f : frags) {
            if (closed) {
                throw new IOException("Sender was disposed before the message could be entirely sent");
            }
            boolean success = sendFragment(f);
            if (!success) {
                throw new IOException("Sending a message failed");
            }

            if (config.waitForAck && f.header.isFin()) {
                if (!closed) {
                    long waitStart = System.nanoTime();
                    try {
                        this.wait(config.ackTimeout);
                    } catch (InterruptedException e) {
                        LOG.q(e.getMessage(), e);
                        throw new IOException("Interrupted while waiting for ack");
                    }
                    if (!closed && config.ackTimeout > 0
                            && System.nanoTime() - waitStart >= config.ackTimeout * 1000000L) {
                        throw new IOException("No ack received within the ack timeout");
                    }
                }
            }
        }
    }

    /**
     * Send a {@code Fragment} and block until the write was confirmed by the channel
     *
     * @param frag Fragment that shall be sent
     * @return true if sending was successful, false if it wasn't
     */
    public final boolean sendFragment(Message frag) {

        ackReceived = false;
        boolean success = channel.writeData(frag.bytes, this::onAckReceived);

        if (!success) {
            return false;
        }

        try {
            ackSemaphore.acquire();
        } catch (InterruptedException e) {
            LOG.q(e.getMessage(), e);
            return false;
        }

        return ackReceived;
    }
}
