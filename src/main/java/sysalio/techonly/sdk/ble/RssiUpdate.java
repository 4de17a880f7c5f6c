/*
 * Stores an Integer on one GattConnection through setRssi and returns the device unchanged;
 * connect's MTU step uses it.
 */
package sysalio.techonly.sdk.ble;

import sysalio.techonly.sdk.be.c;
import com.polidea.rxandroidble2.RxBleConnection;

public final class RssiUpdate implements c<RxBleConnection, Integer, RxBleConnection> {

  public final GattConnection connection;

  public RssiUpdate(final GattConnection connection) {
    this.connection = connection;
  }

  @Override
  public RxBleConnection a(final RxBleConnection device, final Integer rssi) {
    GattConnection.setRssi(connection, device, rssi);
    return device;
  }

}
