package sysalio.techonly.sdk.channel;

/**
 * Link a {@link Channel} writes its frames to.
 */
public interface ChannelFactory<T> {
}
