/*
 * Converts between bytes and Base64 text: one encoder for the standard alphabet and two decoders,
 * standard and URL-safe, that share one routine. The decoders differ only in the alphabet they
 * pass, which changes the last two characters.
 */
package com.ralrarex.approovsdkemb1;

import java.nio.Buffer;
import java.nio.ByteBuffer;

@SuppressWarnings("SpellCheckingInspection")
public class Base64Codec
{
    public static byte[] decodeBase64(String s) {
        String b64 =
           "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" +
           "0123456789+/";
        return decodeWithAlphabet(b64, s);
    }

    /**
     * Accepts only alphabet characters followed by '=' characters, and anything else, non-ASCII
     * bytes included, returns null. Each full group of four characters gives three bytes, and a
     * final group of two, three or four gives one, two or three; a lone leftover character adds
     * nothing. For example, "QQ==" has valid 2, skips the loop and yields one byte.
     */
    private static byte[] decodeWithAlphabet(String b64, String s) {
        byte[] bytes = s.getBytes();
        int i, sz = bytes.length;
        for (i = 0; i < sz && b64.indexOf(bytes[i]) >= 0; ++i) ;
        int valid = i;
        for (; i < sz && bytes[i] == '='; ++i) ;
        if (i != sz) {
            return null;
        }
        // sz bytes is always enough room, since four characters never produce more than three
        // bytes.
        ByteBuffer buf2 = ByteBuffer.allocate(sz);
        for (i = 0; valid > 4; i += 4, valid -= 4) {
            byte b0 = (byte)b64.indexOf(bytes[i + 0]);
            byte b1 = (byte)b64.indexOf(bytes[i + 1]);
            byte b2 = (byte)b64.indexOf(bytes[i + 2]);
            byte b3 = (byte)b64.indexOf(bytes[i + 3]);
            buf2.put((byte)((b0 << 2) | (b1 >> 4)));
            buf2.put((byte)((b1 << 4) | (b2 >> 2)));
            buf2.put((byte)((b2 << 6) | b3));
        }
        if (valid > 1) {
            byte b0 = (byte)b64.indexOf(bytes[i + 0]);
            byte b1 = (byte)b64.indexOf(bytes[i + 1]);
            buf2.put((byte)((b0 << 2) | (b1 >> 4)));
        }
        if (valid > 2) {
            byte b1 = (byte)b64.indexOf(bytes[i + 1]);
            byte b2 = (byte)b64.indexOf(bytes[i + 2]);
            buf2.put((byte)((b1 << 4) | (b2 >> 2)));
        }
        if (valid > 3) {
            byte b2 = (byte)b64.indexOf(bytes[i + 2]);
            byte b3 = (byte)b64.indexOf(bytes[i + 3]);
            buf2.put((byte)((b2 << 6) | b3));
        }

        byte[] bytesOut = new byte[buf2.position()];
        ((Buffer) buf2).rewind();
        buf2.get(bytesOut);
        return bytesOut;
    }

    public static String encodeBase64(byte[] a) {
        String b64 =
           "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" +
           "0123456789+/";
        // For example, 4 input bytes give pad 2, so 6 zero-padded bytes encode to 8 characters,
        // the last two are dropped and "==" is appended.
        int pad = (3 - (a.length % 3)) % 3;
        byte[] padded = new byte[a.length + pad];
        System.arraycopy(a, 0, padded, 0, a.length);
        String s2 = "";
        for (int i = 0; i < padded.length; i += 3) {
            int word = (padded[i + 0] & 0xff) << 16;
            word += (padded[i + 1] & 0xff) << 8;
            word += (padded[i + 2] & 0xff);
            s2 += b64.charAt((word >> 18) & 0x3f);
            s2 += b64.charAt((word >> 12) & 0x3f);
            s2 += b64.charAt((word >>  6) & 0x3f);
            s2 += b64.charAt((word >>  0) & 0x3f);
        }
        s2 = s2.substring(0, s2.length() - pad);
        s2 += "==".substring(0, pad);
        return s2;
    }

    public static byte[] decodeUrlSafeBase64(String s) {
        String b64 =
           "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" +
           "0123456789-_";
        return decodeWithAlphabet(b64, s);
    }
}
