/*
 * Declares a connection manager that is built from a connection config, connection options, a
 * device and request settings, which ConnectionManagerFactory supplies.
 */
package sysalio.techonly.sdk.bluetooth;

import sysalio.techonly.sdk.bleconfig.ConnectionConfig;
import sysalio.techonly.sdk.bleconnection.ConnectionDevice;
import sysalio.techonly.sdk.blerequest.RequestSettings;

public final class ConnectionManager {
  ConnectionManager(ConnectionConfig config, ConnectionOptions options, ConnectionDevice device, RequestSettings settings) {
  }
}
