/*
 * Splits a byte payload into fixed-size transport frames, one per next call. The first call picks
 * single, extended single or first frame from the total length. Later calls produce consecutive
 * frames carrying a 4-bit sequence number. Every call rewrites the same frameBuffer and pads any
 * unused tail with 0xff. An empty payload yields no frames.
 */
package sysalio.techonly.sdk.isotp2;

import org.slf4j.LoggerFactory;
import sysalio.techonly.sdk.channel.Frame;

import java.util.Arrays;
import java.util.Iterator;

public class FrameIterator implements Iterator<Frame> {

    static {
        LoggerFactory.getLogger(FrameIterator.class);
    }

    public final int frameSize;
    public final byte[] frameBuffer;
    public byte[] payload;
    public int offset = 0;
    public int frameIndex = 0;

    public FrameIterator(byte[] data, int frameSize) {
        this.payload = data;
        this.frameSize = frameSize;
        this.frameBuffer = new byte[frameSize];
    }

    @Override
    public boolean hasNext() {
        return offset < payload.length;
    }

    @Override
    public Frame next() {
        FrameType frameType;
        byte[] pci;
        
        if (offset == 0) {
            // The frame type is chosen once, from the total length: up to 15 (and at most
            // frameSize-1) single frame, 16 to 31 (and at most frameSize-1) extended single frame,
            // else first frame.
            if (payload.length <= 15 && payload.length <= frameSize - 1) {
                frameType = FrameType.SingleFrame;
            } else if (payload.length >= 16) {
                if (payload.length <= 31 && payload.length <= frameSize - 1) {
                    frameType = FrameType.ExtendedSingleFrame;
                } else {
                    frameType = FrameType.FirstFrame;
                }
            } else {
                frameType = FrameType.FirstFrame;
            }

            pci = frameType.encode(payload.length);
       } else {
            frameType = FrameType.ConsecutiveFrame;
            // The first consecutive frame gets sequence 1. encode keeps only the low 4 bits, so
            // the count wraps from 15 to 0.
            pci = frameType.encode(++frameIndex);
       }

        int bufferSize = 0;

        System.arraycopy(pci, 0, frameBuffer, bufferSize, pci.length);
        bufferSize += pci.length;

        // Room for data is frameSize minus the PCI byte count held in code. Example: frameSize 8
        // and 20 payload bytes give a first frame with 6 data bytes, then consecutive frames of 7
        // and 7, with the offset reaching 20.
        int length = Math.min(frameSize - frameType.code, payload.length - offset);
        System.arraycopy(payload, offset, frameBuffer, bufferSize, length);
        bufferSize += length;

        offset += length;

        // pad in case we need to fill up the frame
        if (bufferSize < frameBuffer.length) {
            Arrays.fill(frameBuffer, bufferSize, frameBuffer.length, (byte) 0xff);
        }

        // The length argument counts only the payload bytes in this frame, not the PCI or padding.
        return new Frame(frameBuffer, length, frameBuffer.length);
    }
}
