/*
 * Builds a new ConnectionManager on each get by pulling a config, options, a device and request
 * settings from four injected providers and passing them in constructor order.
 */
package sysalio.techonly.sdk.bluetooth;

import sysalio.techonly.sdk.bleconfig.ConnectionConfig;
import sysalio.techonly.sdk.bleconnection.ConnectionDevice;
import sysalio.techonly.sdk.blerequest.RequestSettings;

public final class ConnectionManagerFactory
  implements sysalio.techonly.sdk.i1.c<ConnectionManager> {
  private final sysalio.techonly.sdk.j1.a<ConnectionConfig> configProvider;
  
  private final sysalio.techonly.sdk.j1.a<ConnectionOptions> optionsProvider;
  
  private final sysalio.techonly.sdk.j1.a<ConnectionDevice> deviceProvider;
  
  private final sysalio.techonly.sdk.j1.a<RequestSettings> settingsProvider;
  
  public ConnectionManagerFactory(sysalio.techonly.sdk.j1.a<ConnectionConfig> configProvider, sysalio.techonly.sdk.j1.a<ConnectionOptions> optionsProvider, sysalio.techonly.sdk.j1.a<ConnectionDevice> deviceProvider, sysalio.techonly.sdk.j1.a<RequestSettings> settingsProvider) {
    this.configProvider = configProvider;
    this.optionsProvider = optionsProvider;
    this.deviceProvider = deviceProvider;
    this.settingsProvider = settingsProvider;
  }
  
  @Override
  public ConnectionManager get() {
    // The providers are read left to right on every call, so each manager receives whatever they
    // return at that moment. All four argument types differ, so any swap in the order fails to
    // compile.
    return new ConnectionManager(this.configProvider.get(), this.optionsProvider.get(), this.deviceProvider.get(), this.settingsProvider.get());
  }
  
  /**
   * Does the same as the constructor; the four providers are kept and are read only when get runs.
   */
  public static ConnectionManagerFactory create(sysalio.techonly.sdk.j1.a<ConnectionConfig> configProvider, sysalio.techonly.sdk.j1.a<ConnectionOptions> optionsProvider, sysalio.techonly.sdk.j1.a<ConnectionDevice> deviceProvider, sysalio.techonly.sdk.j1.a<RequestSettings> settingsProvider) {
    return new ConnectionManagerFactory(configProvider, optionsProvider, deviceProvider, settingsProvider);
  }
}
