package sysalio.techonly.sdk.message;

/**
 * A message handed to the vehicle connection for sending.
 */
public interface Message<T> {

    T getContent();
}
