package org.bouncycastle.pqc.math.linearalgebra;

/** BouncyCastle's (legacy) ByteUtils, a final class, under the name the code uses: each member calls the real one. */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** concatenate(x1, x2) */
    public static byte[] a(byte[] x1, byte[] x2) {
        return org.bouncycastle.pqc.legacy.math.linearalgebra.ByteUtils.concatenate(x1, x2);
    }

    /** subArray(input, start, end) */
    public static byte[] e(byte[] input, int start, int end) {
        return org.bouncycastle.pqc.legacy.math.linearalgebra.ByteUtils.subArray(input, start, end);
    }
}
