package sysalio.techonly.sdk.ble;

import sysalio.techonly.sdk.be.c;
import sysalio.techonly.sdk.ed.g0;

/**
 * Combiner that stores the integer in the connection's rssi field and passes the device through
 * unchanged.
 */
public final class RssiUpdate implements c<g0, Integer, g0> {

  public final GattConnection connection;

  public RssiUpdate(final GattConnection connection) {
    this.connection = connection;
  }

  @Override
  public g0 a(final g0 device, final Integer rssi) {
    GattConnection.setRssi(connection, device, rssi);
    return device;
  }

}
