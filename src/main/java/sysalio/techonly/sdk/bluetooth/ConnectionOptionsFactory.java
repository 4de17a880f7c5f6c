/*
 * Creates ConnectionOptions from a device provider and an Integer retry-count provider.
 * RetryCountFactory is one Integer provider, and it yields 3.
 */
package sysalio.techonly.sdk.bluetooth;

import sysalio.techonly.sdk.bleconnection.ConnectionDevice;

public final class ConnectionOptionsFactory
  implements sysalio.techonly.sdk.i1.c<ConnectionOptions> {
  private final sysalio.techonly.sdk.j1.a<ConnectionDevice> deviceProvider;
  
  private final sysalio.techonly.sdk.j1.a<Integer> retryCountProvider;
  
  public ConnectionOptionsFactory(sysalio.techonly.sdk.j1.a<ConnectionDevice> deviceProvider, sysalio.techonly.sdk.j1.a<Integer> retryCountProvider) {
    this.deviceProvider = deviceProvider;
    this.retryCountProvider = retryCountProvider;
  }
  
  @Override
  public ConnectionOptions get() {
    // The Integer is unboxed with intValue, so a null retry count throws NullPointerException
    // before the options are built.
    return new ConnectionOptions(this.deviceProvider.get(), ((Integer)this.retryCountProvider.get()).intValue());
  }
  
  public static ConnectionOptionsFactory create(sysalio.techonly.sdk.j1.a<ConnectionDevice> deviceProvider, sysalio.techonly.sdk.j1.a<Integer> retryCountProvider) {
    return new ConnectionOptionsFactory(deviceProvider, retryCountProvider);
  }
}
