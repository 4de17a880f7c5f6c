/*
 * Adds setters for headers and content to an HttpMessage.
 */
package sysalio.techonly.sdk.message;

public interface WritableMessage extends HttpMessage {
    void addHeader(String name, String value);
    void setContent(byte[] content);
}
