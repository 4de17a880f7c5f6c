/*
 * Combines writable message access with a resource descriptor that can be read and set.
 */
package sysalio.techonly.sdk.message;

public interface WritableResource extends WritableMessage, ReadableResource {
    void setResource(String descriptor);
}
