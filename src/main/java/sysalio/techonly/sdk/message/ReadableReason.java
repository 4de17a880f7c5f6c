/*
 * Extends HttpMessage with read access to a response reason text.
 */
package sysalio.techonly.sdk.message;

public interface ReadableReason extends HttpMessage {
    String getReason();
}
