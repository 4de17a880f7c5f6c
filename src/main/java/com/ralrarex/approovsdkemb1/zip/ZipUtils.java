package com.ralrarex.approovsdkemb1.zip;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Locates the sections of an APK (a ZIP file): the End of Central Directory record, the Central
 * Directory and the APK Signing Block that precedes the Central Directory.
 */
public final class ZipUtils {

    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int MAX_COMMENT_SIZE = 0xFFFF;
    private static final long SIGNING_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long SIGNING_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"
    private static final int SIGNING_BLOCK_FOOTER_SIZE = 24;

    private ZipUtils() {
    }

    /**
     * The ZIP file is malformed.
     */
    public static class ZipFormatException extends Exception {
        public ZipFormatException(String message) {
            super(message);
        }
    }

    /**
     * The APK has no APK Signing Block.
     */
    public static class SigningBlockNotFoundException extends Exception {
        public SigningBlockNotFoundException(String message) {
            super(message);
        }
    }

    /**
     * Offsets of the Central Directory and of the End of Central Directory record.
     */
    public static class ZipSections {
        private final long centralDirectoryOffset;
        private final long endOfCentralDirectoryOffset;

        public ZipSections(long centralDirectoryOffset, long endOfCentralDirectoryOffset) {
            this.centralDirectoryOffset = centralDirectoryOffset;
            this.endOfCentralDirectoryOffset = endOfCentralDirectoryOffset;
        }

        public long getCentralDirectoryOffset() {
            return centralDirectoryOffset;
        }

        public long getEndOfCentralDirectoryOffset() {
            return endOfCentralDirectoryOffset;
        }
    }

    public static FileRegion fromFile(RandomAccessFile file, long offset, long size) {
        return new FileRegion(file, offset, size);
    }

    /**
     * Finds the End of Central Directory record (searching back over a possible archive comment)
     * and reads the Central Directory offset from it.
     */
    public static ZipSections findZipSections(FileRegion zip) throws IOException, ZipFormatException {
        long size = zip.size();
        if (size < EOCD_MIN_SIZE) {
            throw new ZipFormatException("File too short to be a ZIP archive");
        }
        int tailSize = (int) Math.min(size, EOCD_MIN_SIZE + MAX_COMMENT_SIZE);
        long tailStart = size - tailSize;
        ByteBuffer tail = ByteBuffer.wrap(zip.read(tailStart, tailSize)).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = tailSize - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) != EOCD_SIGNATURE) {
                continue;
            }
            int commentLength = tail.getShort(i + 20) & 0xFFFF;
            if (commentLength != tailSize - EOCD_MIN_SIZE - i) {
                continue;
            }
            long centralDirectoryOffset = tail.getInt(i + 16) & 0xFFFFFFFFL;
            long eocdOffset = tailStart + i;
            if (centralDirectoryOffset > eocdOffset) {
                throw new ZipFormatException("Central Directory offset out of range");
            }
            return new ZipSections(centralDirectoryOffset, eocdOffset);
        }
        throw new ZipFormatException("No End of Central Directory record");
    }

    /**
     * Returns the offset of the APK Signing Block, which ends right before the Central Directory
     * with its size and magic.
     */
    public static long findSigningBlockOffset(FileRegion apk, ZipSections sections)
            throws IOException, SigningBlockNotFoundException {
        long centralDirectoryOffset = sections.getCentralDirectoryOffset();
        if (centralDirectoryOffset < SIGNING_BLOCK_FOOTER_SIZE) {
            throw new SigningBlockNotFoundException("APK too small for an APK Signing Block");
        }
        ByteBuffer footer = ByteBuffer.wrap(apk.read(centralDirectoryOffset - SIGNING_BLOCK_FOOTER_SIZE,
                SIGNING_BLOCK_FOOTER_SIZE)).order(ByteOrder.LITTLE_ENDIAN);
        if (footer.getLong(8) != SIGNING_BLOCK_MAGIC_LO || footer.getLong(16) != SIGNING_BLOCK_MAGIC_HI) {
            throw new SigningBlockNotFoundException("No APK Signing Block before the Central Directory");
        }
        long blockSizeInFooter = footer.getLong(0);
        if (blockSizeInFooter < SIGNING_BLOCK_FOOTER_SIZE || blockSizeInFooter > Integer.MAX_VALUE - 8) {
            throw new SigningBlockNotFoundException("APK Signing Block size out of range: " + blockSizeInFooter);
        }
        long blockOffset = centralDirectoryOffset - blockSizeInFooter - 8;
        if (blockOffset < 0) {
            throw new SigningBlockNotFoundException("APK Signing Block offset out of range: " + blockOffset);
        }
        long blockSizeInHeader = ByteBuffer.wrap(apk.read(blockOffset, 8)).order(ByteOrder.LITTLE_ENDIAN).getLong(0);
        if (blockSizeInHeader != blockSizeInFooter) {
            throw new SigningBlockNotFoundException("APK Signing Block sizes in header and footer differ");
        }
        return blockOffset;
    }
}
