/*
 * Contract for a BLE link: writes with a completion callback, RSSI, mode, bonding and payload
 * delivery.
 */
package sysalio.techonly.sdk.ble;

import sysalio.techonly.sdk.reactive.v;

public interface BleConnection {

  boolean writeData(byte[] data, WriteCallback callback);

  v<Integer> getRssi();

  int getMode();

  int getLastRssi();

  void setPayloadListener(PayloadListener listener);

  boolean isBonded();

}
