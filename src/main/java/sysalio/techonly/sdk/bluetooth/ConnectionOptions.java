/*
 * Declares package-private options created from a device and a retry count.
 */
package sysalio.techonly.sdk.bluetooth;

import sysalio.techonly.sdk.bleconnection.ConnectionDevice;

class ConnectionOptions {
  
  ConnectionOptions(ConnectionDevice device, int retryCount) {
  }
}
