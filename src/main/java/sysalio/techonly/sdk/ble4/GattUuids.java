/*
 * ParcelUuid constants for GATT characteristics and one descriptor, parsed once when the class
 * loads; only the characteristic UUIDs are public.
 */
package sysalio.techonly.sdk.ble4;

import android.os.ParcelUuid;

public class GattUuids {

    public static final ParcelUuid csmCharacteristic = ParcelUuid.fromString("00004351-0000-1000-8000-00805f9b34fb");
    private static final ParcelUuid cccd = ParcelUuid.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final ParcelUuid csmResponseCharacteristic = ParcelUuid.fromString("00004352-0000-1000-8000-00805f9b34fb");
}
