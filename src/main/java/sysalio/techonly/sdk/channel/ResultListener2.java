package sysalio.techonly.sdk.channel;

/**
 * Receiving side of a transport, created by a {@code TransportFactory}.
 */
public interface ResultListener2<T> {
}
