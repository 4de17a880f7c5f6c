/*
 * Stores the headers and raw content of a message, matching header names without regard to case.
 */
package sysalio.techonly.sdk.message;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class BaseHttpMessage implements WritableMessage {
    /**
     * Because ordering ignores case, "Content-Type" and "content-type" are one entry: the first
     * spelling is kept and a later put replaces the value.
     */
    private TreeMap<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    private byte[] content;

    @Override
    public Iterator<String> headerNames() {
        // The iterator is read-only and yields names in case-insensitive sorted order.
        return Collections.unmodifiableSet(headers.keySet()).iterator();
    }

    @Override
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public boolean hasHeader(String name) {
        return headers.containsKey(name);
    }

    @Override
    public byte[] getContent() {
        // Returns the array as stored, without making a copy.
        return content;
    }

    @Override
    public void setContent(byte[] content) {
        this.content = content;
    }

    @Override
    public String getHeader(String name) {
        String value = headers.get(name);
        // An absent header reads as an empty string, so hasHeader is needed to tell a missing
        // header from an empty one.
        return value == null ? "" : value;
    }
}
