/*
 * Immutable transport settings: the buffer and chunk sizes bound fragments, and waitForAck with
 * ackTimeout governs waiting for acknowledgements. ackTimeout is in milliseconds, and 0 waits
 * without limit. ackOnComplete makes the receiver acknowledge each complete message.
 */
package sysalio.techonly.sdk.transport;

public class TransportConfig {
    public final int bufferSize;
    public final int chunkSize;
    public final boolean waitForAck;
    public final boolean ackOnComplete;
    public final int ackTimeout;
    public final int retryCount;

    public TransportConfig(int bufferSize, int chunkSize, boolean waitForAck, boolean ackOnComplete, int ackTimeout, int retryCount) {
        this.bufferSize = bufferSize;
        this.chunkSize = chunkSize;
        this.waitForAck = waitForAck;
        this.ackOnComplete = ackOnComplete;
        this.ackTimeout = ackTimeout;
        this.retryCount = retryCount;
    }
}
