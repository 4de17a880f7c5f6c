package sysalio.techonly.sdk.message;

import java.util.Iterator;

/**
 * An HTTP message with header fields and content.
 */
public interface HttpMessage {
    /**
     * Returns the value of the specified header field.
     *
     * @param name the name of the field.
     * @return the value of the field, an empty string if the field does not exist.
     */
    String getHeader(String name);

    /**
     * Checks whether a header field with the given name exists.
     *
     * @param name The name of the header to search for
     * @return {@code true} if the header with the name is found
     * {@code false} otherwise.
     */
    boolean hasHeader(String name);

    /**
     * Returns an iterator over all header field names.
     *
     * @return an iterator over all header field names.
     */
    Iterator<String> headerNames();

    /**
     * Returns the content of the message.
     *
     * @return content bytes.
     */
    byte[] getContent();
}
