/*
 * Lets connect hand a device and its notification stream to GattConnection.enableNotifications for
 * one GattConnection, and returns the device unchanged so the next step still gets the connection.
 */
package sysalio.techonly.sdk.ble;

import sysalio.techonly.sdk.be.c;
import com.polidea.rxandroidble2.RxBleConnection;
import sysalio.techonly.sdk.reactive.o;

public final class NotificationSetup implements c<RxBleConnection,
    o<byte[]>, RxBleConnection> {

  public final GattConnection connection;

  public NotificationSetup(final GattConnection connection) {
    this.connection = connection;
  }

  @Override
  public RxBleConnection a(final RxBleConnection device, final o<byte[]> notifications) {
    GattConnection.enableNotifications(connection, device, notifications);
    return device;
  }


}
