package sysalio.techonly.sdk.channel;

/**
 * Link a reader receives its frames from.
 */
public interface RequestSource<T> {
}
