/*
 * Supplies a BluetoothGatt by asking the injected provider for a GattHolder and unwrapping its
 * GATT through BluetoothModule.gattFrom.
 */
package sysalio.techonly.sdk.bluetooth;

import android.bluetooth.BluetoothGatt;

public final class BluetoothGattFactory
  implements sysalio.techonly.sdk.i1.c<BluetoothGatt> {
  private final sysalio.techonly.sdk.j1.a<GattHolder> bluetoothProvider;
  
  public BluetoothGattFactory(sysalio.techonly.sdk.j1.a<GattHolder> bluetoothProvider) {
    this.bluetoothProvider = bluetoothProvider;
  }
  
  @Override
  public BluetoothGatt get() {
    BluetoothGatt bluetoothGatt = BluetoothModule.gattFrom(this.bluetoothProvider.get());
    // GattHolder.getGatt returns null until setGatt has stored a GATT, so calling get before then
    // hands null to this check along with its message.
    sysalio.techonly.sdk.i1.e.b(bluetoothGatt, "Cannot return null from a non-@Nullable @Provides method");
    return bluetoothGatt;
  }
  
  public static BluetoothGattFactory create(sysalio.techonly.sdk.j1.a<GattHolder> bluetoothProvider) {
    return new BluetoothGattFactory(bluetoothProvider);
  }
}
