package sysalio.techonly.sdk.transport;

/**
 * Receive side of an ISO-TP link, shared by the readers of one transport factory.
 */
public interface TpLink {
}
