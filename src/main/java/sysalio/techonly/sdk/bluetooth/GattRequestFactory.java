/*
 * Supplies a GattRequest by reading an account and connection parameters from two providers. It
 * passes both to BluetoothModule.createGattRequest, which puts the parameters' unit and value
 * fields into a new GattRequest together with the account.
 */
package sysalio.techonly.sdk.bluetooth;

import sysalio.techonly.sdk.bleconnection.ConnectionParams;
import sysalio.techonly.sdk.blerequest.GattRequest;
import sysalio.techonly.sdk.reactive.UserAccount;

public final class GattRequestFactory
  implements sysalio.techonly.sdk.i1.c<GattRequest> {
  private final sysalio.techonly.sdk.j1.a<UserAccount> clientProvider;
  
  private final sysalio.techonly.sdk.j1.a<ConnectionParams> requestProvider;
  
  public GattRequestFactory(sysalio.techonly.sdk.j1.a<UserAccount> clientProvider, sysalio.techonly.sdk.j1.a<ConnectionParams> requestProvider) {
    this.clientProvider = clientProvider;
    this.requestProvider = requestProvider;
  }
  
  @Override
  public GattRequest get() {
    // The account is fetched before the parameters. createGattRequest reads request.unit and
    // request.value, so a null parameters object throws NullPointerException there.
    GattRequest gattRequest = BluetoothModule.createGattRequest(this.clientProvider.get(), this.requestProvider.get());
    sysalio.techonly.sdk.i1.e.b(gattRequest, "Cannot return null from a non-@Nullable @Provides method");
    return gattRequest;
  }
  
  public static GattRequestFactory create(sysalio.techonly.sdk.j1.a<UserAccount> clientProvider, sysalio.techonly.sdk.j1.a<ConnectionParams> requestProvider) {
    return new GattRequestFactory(clientProvider, requestProvider);
  }
}
