/*
 * UUIDs for the four services scanDevices filters on, parsed once at class load; csmService
 * repeats the value held in CsmUuid.
 */
package sysalio.techonly.sdk.ble4;

import android.os.ParcelUuid;

public class ScanFilterUuids {
    public static final ParcelUuid csmService = ParcelUuid.fromString("00004353-0000-1000-8000-00805f9b34fb");

    public static final ParcelUuid vehicleService = ParcelUuid.fromString("0000FDD3-0000-1000-8000-00805f9b34fb");
    public static final ParcelUuid accessService = ParcelUuid.fromString("679347d2-83d5-42ec-b843-0e4f51705939");

    public static final ParcelUuid fd93Service = ParcelUuid.fromString("0000FD93-0000-1000-8000-00805f9b34fb");
}
