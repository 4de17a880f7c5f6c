package com.ralrarex.approovsdkemb1.zip;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A region of a file that can be read at absolute positions within the region.
 */
public class FileRegion {

    private final RandomAccessFile file;
    private final long offset;
    private final long size;

    public FileRegion(RandomAccessFile file, long offset, long size) {
        this.file = file;
        this.offset = offset;
        this.size = size;
    }

    public long size() {
        return size;
    }

    /**
     * Reads length bytes starting at position of this region.
     */
    public byte[] read(long position, int length) throws IOException {
        if (position < 0 || length < 0 || position + length > size) {
            throw new IOException("Out of range: position " + position + ", length " + length + ", size " + size);
        }
        byte[] bytes = new byte[length];
        synchronized (file) {
            file.seek(offset + position);
            file.readFully(bytes);
        }
        return bytes;
    }
}
