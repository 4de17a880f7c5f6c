/*
 * Holds the outgoing sequence counter and the size limits that MessageOutputStream uses to cut
 * fragments. The constructor rejects a buffer smaller than the chunk and raises a chunk size below
 * 2 to 2, so every fragment has room for a header byte and at least one payload byte.
 */
package sysalio.techonly.sdk.transport;

public class Sequencer {

    private static final sysalio.techonly.sdk.wg.c LOG = sysalio.techonly.sdk.wg.d.i(Sequencer.class);

    public byte sequence;

    public final int chunkSize;
    public final int bufferSize;

    public Sequencer(int chunkSize, int bufferSize) {

        sequence = 0b0;
        String.format("New sequencer chunkSize:%d, bufferSize:%d", chunkSize, bufferSize);
        if (bufferSize < chunkSize) {
            throw new IllegalArgumentException("chunkSize can't be bigger than buffer size");
        }
        if (chunkSize < 2 && bufferSize < 2) {
            this.chunkSize = 2;
            this.bufferSize = 2;
        } else if (chunkSize < 2) {
            this.chunkSize = 2;
            this.bufferSize = bufferSize;
        } else {
            this.chunkSize = chunkSize;
            this.bufferSize = bufferSize;
        }
    }
}
