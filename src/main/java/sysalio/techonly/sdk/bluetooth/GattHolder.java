package sysalio.techonly.sdk.bluetooth;

import android.bluetooth.BluetoothGatt;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Thread safe only set once internal GATT holder
 */
public class GattHolder {

    private final AtomicReference<BluetoothGatt> gatt = new AtomicReference<>();
    // Constructor
    GattHolder() {
    }

    // Setter
    public void setGatt(BluetoothGatt g) {
        // Only the first gatt sticks; later calls leave the held value unchanged.
        gatt.compareAndSet(null, g);
    }

    // Getter
    public BluetoothGatt getGatt() {
        // Null until setGatt has been called.
        return  gatt.get();
    }
}
