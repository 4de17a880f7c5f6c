package sysalio.techonly.sdk.ble;

import sysalio.techonly.sdk.be.c;
import sysalio.techonly.sdk.ed.g0;
import sysalio.techonly.sdk.reactive.o;

/**
 * Combiner that hands the notification stream to the connection, which keeps the resulting
 * subscription, and returns the device unchanged.
 */
public final class NotificationSetup implements c<g0,
    o<byte[]>, g0> {

  public final GattConnection connection;

  public NotificationSetup(final GattConnection connection) {
    this.connection = connection;
  }

  @Override
  public g0 a(final g0 device, final o<byte[]> notifications) {
    GattConnection.enableNotifications(connection, device, notifications);
    return device;
  }


}
