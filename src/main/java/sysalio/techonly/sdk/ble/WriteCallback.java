package sysalio.techonly.sdk.ble;

/**
 * Called once for each write that writeData accepted, never for a rejected one.
 */
public interface WriteCallback {
  /**
   * Invoked after {@link BleConnection#writeData(byte[], WriteCallback)} has finished successfully
   * or with an error.
   * @param success true if writing has finished successfully, false otherwise.
   */
  void onWriteComplete(boolean success);
}
