/*
 * Static helpers that convert between strings and ASCII or UTF-8 bytes. They also include a UTF-8
 * decoder for ByteBuffers whose handling of bad input is set by the shared codingErrorAction
 * field.
 */
package sysalio.techonly.sdk.charset;

import sysalio.techonly.sdk.errors.CodedException;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public class CharsetUtil {
    /**
     * This field is public and mutable, and each later decodeUtf8 call reads it. With REPORT,
     * malformed or unmappable input makes decoding fail with CodedException 1007.
     */
    public static CodingErrorAction codingErrorAction = CodingErrorAction.REPORT;

    public static byte[] toAsciiBytes(String value) {
        try {
            return value.getBytes("ASCII");
        } catch (UnsupportedEncodingException e) {
            // Won't happen with ASCII
            throw new RuntimeException(e);
        }
    }

    /**
     * idx and count select the slice to read, and values outside the array make the String
     * constructor throw IndexOutOfBoundsException.
     */
    public static String fromAsciiBytes(byte[] value, int idx, int count) {
        try {
            return new String(value, idx, count, "ASCII");
        } catch (UnsupportedEncodingException e) {
            // Won't happen with ASCII
            throw new RuntimeException(e);
        }
    }

    public static String decodeUtf8(ByteBuffer data) throws CodedException {
        CharsetDecoder decoder = Charset.forName("UTF8").newDecoder();
        decoder.onMalformedInput(codingErrorAction);
        decoder.onUnmappableCharacter(codingErrorAction);

        ((Buffer) data).mark();
        try {
            final String result = decoder.decode(data).toString();
            ((Buffer) data).reset();
            return result;
        } catch (CharacterCodingException e) {
            throw new CodedException(1007, e);
        }
    }

    public static byte[] toUtf8Bytes(String value) {
        try {
            return value.getBytes("UTF8");
        } catch (UnsupportedEncodingException e) {
            // Won't happen with UTF8
            throw new RuntimeException(e);
        }
    }
}
