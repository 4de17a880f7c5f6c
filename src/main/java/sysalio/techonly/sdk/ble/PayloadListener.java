package sysalio.techonly.sdk.ble;

/**
 * Registered through setPayloadListener and cleared when the connection's subscriptions are
 * disposed.
 */
public interface PayloadListener {
  /**
   * Is notified about incoming payload data.
   *
   * @param payloadData payload data.
   */
  void onPayload(byte[] payloadData);
}
