/*
 * Joins a BLE link to a pair of streams. Writes go through MessageOutputStream, which fragments
 * them and sends them through AckingSender. Incoming payloads reach onPayload as the link's
 * payload listener; it gathers data fragments until one carries fin, appends the joined payload to
 * the input stream and, if configured, replies with an ack fragment. Incoming ack fragments
 * advance the sender's expected ack number and wake it. close detaches the listener and wakes both
 * a blocked reader and a blocked sender, using the same monitors those classes wait on.
 */
package sysalio.techonly.sdk.transport;

import sysalio.techonly.sdk.connection4.BluetoothConnection;
import sysalio.techonly.sdk.ble.BleConnection;
import sysalio.techonly.sdk.ble.PayloadListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TransportLayer implements BluetoothConnection, PayloadListener {

    public static final sysalio.techonly.sdk.wg.c LOG = sysalio.techonly.sdk.wg.d.i(TransportLayer.class);

    public final BleConnection link;
    public final Sender sender;
    public final TransportConfig config;
    public final FragmentReassembler reassembler;
    public final MessageInputStream inputStream;
    public final MessageOutputStream outputStream;
    public int ackCounter = 0;
    public boolean closed = false;

    public TransportLayer(BleConnection link, TransportConfig config) {
        this.link = link;

        int configBuffersize;
        int ackTimeout;
        int configRetryCount;
        int chunkSize;
        int bufferSize;
        boolean configWaitForAck;
        boolean configAckOnComplete;


        if (config != null) {
            configRetryCount = config.retryCount;
            configBuffersize = config.bufferSize;
            configWaitForAck = config.waitForAck;
            configAckOnComplete = config.ackOnComplete;
            ackTimeout = config.ackTimeout;
        } else {
            // defaults
            configRetryCount = 5;
            configBuffersize = 243;
            configWaitForAck = true;
            configAckOnComplete = false;
            ackTimeout = 100000;
        }
        // The chunk size always comes from link.getLastRssi() minus 3, raised to at least 2 below,
        // so a passed config's chunkSize has no effect.
        chunkSize = link.getLastRssi() - 3;
        bufferSize = configBuffersize;

        // ensure that integers are within valid ranges
        if (chunkSize < 2) {
            chunkSize = 2;
        }
        // A positive link.getMode() replaces the configured buffer size and is raised to at least
        // 2.
        if (link.getMode() > 0) {
            bufferSize = link.getMode();
            if (bufferSize < 2) {
                bufferSize = 2;
            }
        }

        this.config = new TransportConfig(bufferSize, chunkSize, configWaitForAck, configAckOnComplete, ackTimeout, configRetryCount);
        this.sender = new AckingSender(link, this.config);
        this.reassembler = new FragmentReassembler();
        this.inputStream = new MessageInputStream();
        // Sequencer throws IllegalArgumentException if the resulting buffer size is below the
        // chunk size, which makes this constructor fail.
        this.outputStream = new MessageOutputStream(new Sequencer(this.config.chunkSize, this.config.bufferSize), sender);
        // The listener is registered last, after every field is set, so onPayload never sees unset
        // fields.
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

        // Repeated calls do nothing after the first.
        if (closed) {
            return;
        }
        closed = true;

        // We want to directly notify the ones waiting for the reading end.
        link.setPayloadListener(null);
        // Setting closed and notifying under the stream's lock wakes a reader blocked in read,
        // which then throws ReadFailedException.
        synchronized (inputStream) {
            if (!inputStream.closed) {
                inputStream.closed = true;
                inputStream.notify();
            }
        }

        // notify wakes a sendFragments call waiting for an ack; because closed is already true, it
        // skips the timeout check and then throws on its next fragment, or returns if that was the
        // last one.
        synchronized (sender) {
            ((AckingSender) sender).closed = true;
            // Then we release the possible sender waiting for acknowledgements.
            sender.notify();
            AckingSender asender = (AckingSender) sender;
            // The release frees a sendFragment blocked on write confirmation, which then returns
            // the current ackReceived value.
            asender.ackSemaphore.release();
        }
    }

    @Override
    public BleConnection getSession() {
        return link;
    }

    @Override
    public sysalio.techonly.sdk.reactive.v<Integer> getRssi() {
        return link.getRssi();
    }

    @Override
    public void onPayload(byte[] data) {
        // Empty payloads are dropped because Message needs at least the header byte.
        if (data.length == 0) {
            return;
        }
        Message message = new Message(data);
        if (!message.header.isAck()) { // receiving a data packet
            FragmentReassembler.ReassemblyStatus status;
            int sequence = message.header.getSequence();
            // A sequence below nextSeq counts as already seen and is dropped. A higher one is
            // logged but still appended, and nextSeq advances by one only. Example: with nextSeq
            // 3, sequence 1 is dropped, while sequence 7 is added and nextSeq becomes 4.
            if (sequence < reassembler.nextSeq) {
                // fragments with a lower sequence number are skipped
                status = FragmentReassembler.ReassemblyStatus.OK;
            } else {
                if (sequence > reassembler.nextSeq) {
                    FragmentReassembler.LOG.t("FragmentReassemblySequence OUT_OF_ORDER! clarify with BLE TP implementation, expected: "
                            + reassembler.nextSeq + ", but was:" + sequence);
                }
                reassembler.fragments.add(message);
                reassembler.bufferedLength += message.payload.length;
                reassembler.nextSeq = (reassembler.nextSeq + 1) % 64;
                status = FragmentReassembler.ReassemblyStatus.OK;
            }
            if (status == FragmentReassembler.ReassemblyStatus.OK) {
                // A message is complete once the most recently appended fragment carries fin.
                if (!reassembler.fragments.isEmpty() && reassembler.fragments.lastElement().header.isFin()) {
                    int len = reassembler.bufferedLength;
                    // Convert buffered fragments into byte array
                    byte[] bytes = new byte[len];
                    // bufferedLength equals the sum of the buffered payload lengths, so the
                    // fragments fill the array exactly, in arrival order.
                    int offset = 0;
                    for (Message fragment : reassembler.fragments) {
                        byte[] payload = fragment.payload;
                        System.arraycopy(payload, 0, bytes, offset, payload.length);
                        offset += payload.length;
                    }
                    LOG.a("TransportLayer: isReassembled, append {} bytes to readStream", len);
                    // A complete message with no payload bytes adds no chunk, but it is still
                    // acknowledged and cleared.
                    if (len > 0) {
                        synchronized (inputStream) {
                            if (len != 0) {
                                // Resetting the cache makes available recount. currentChunk is set
                                // and a reader woken only when the stream had nothing left to
                                // read.
                                inputStream.cachedAvailable = -1;
                                inputStream.chunks.add(bytes);
                                if (inputStream.currentChunk == null) {
                                    inputStream.currentChunk = bytes;
                                    inputStream.notify();
                                }
                            }
                        }
                    }
                    if (config.ackOnComplete) {
                        try {
                            // Ack numbers come from ackCounter and not from the received
                            // fragment's sequence; example: counter 65 gives 65 & 63 = 1, so the
                            // header is 0b01000001, sequence 1 with the ack bit.
                            int seq = ackCounter++;
                            // only the low six bits carry the sequence number
                            Header headerAck = new Header((byte) (seq & 0b111111 | 0b01000000));
                            // The ack fragment has no fin bit, so sendFragments waits only for the
                            // link's write confirmation and not for a remote ack. Send failures
                            // are logged, not rethrown, so the buffered fragments are still
                            // cleared.
                            Message ack = new Message(headerAck, new byte[0]);
                            Message[] acks = {ack};
                            ((AckingSender) sender).sendFragments(acks);
                        } catch (IOException e) {
                            LOG.c(e.getLocalizedMessage());
                            LOG.e(e.getMessage(), e);
                        }
                    }
                    // Fragments are cleared after each complete message, but nextSeq is kept, so
                    // numbering continues into the next message.
                    reassembler.fragments.clear();
                    reassembler.bufferedLength = 0;
                }
            } else {
                reassembler.fragments.clear();
                reassembler.bufferedLength = 0;
            }
        } else if (message.header.isAck()) { // receiving an ACK message
            int sequence = message.header.getSequence();
            AckingSender ackingSender = (AckingSender) sender;
            synchronized (ackingSender) {
                // Only the ack numbered expectedAck is accepted; it advances expectedAck modulo
                // 64, for example 63 to 0, and wakes a sender waiting in sendFragments. Any other
                // ack is only logged.
                int expected = ackingSender.expectedAck;
                if (expected == sequence) {
                    ackingSender.expectedAck = (expected + 1) % 64;
                    ackingSender.notify();
                } else {
                    AckingSender.LOG.t(String.format("Received ack #%d while waiting for #%d", sequence,
                            ackingSender.expectedAck));
                }
            }
        }
    }
}
