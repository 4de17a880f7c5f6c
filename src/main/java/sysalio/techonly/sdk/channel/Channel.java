package sysalio.techonly.sdk.channel;

/**
 * Sending side of a transport, created by a {@code TransportFactory}.
 */
public interface Channel<T> {
}
