/*
 * Empty marker type; the transport layer casts its sender to AckingSender to use it.
 */
package sysalio.techonly.sdk.transport;

public interface Sender {
}
