/*
 * Carries no state, because the constructor ignores both arguments.
 */
package sysalio.techonly.sdk.ble;

public class ConnectionParams {

  public ConnectionParams(int value, boolean flag) {
  }
}
