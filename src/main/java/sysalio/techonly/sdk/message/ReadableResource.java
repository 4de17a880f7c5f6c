/*
 * Extends HttpMessage with read access to a request resource descriptor.
 */
package sysalio.techonly.sdk.message;

public interface ReadableResource extends HttpMessage {
    String getResource();
}
