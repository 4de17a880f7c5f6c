/*
 * Each call to iterator builds a fresh FrameIterator over the same array and chunk size, so the
 * frames can be walked repeatedly.
 */
package sysalio.techonly.sdk.isotp;

import sysalio.techonly.sdk.channel.Frame;

import java.util.Iterator;

public final class PayloadIterable implements Iterable<Frame> {

    public final byte[] data;
    public final int chunkSize;

    public PayloadIterable(byte[] data, int chunkSize) {
        this.data = data;
        this.chunkSize = chunkSize;
    }

    @Override
    public final Iterator<Frame> iterator() {
        return IsoTpProtocol.frameIterator(data, chunkSize);
    }
}
