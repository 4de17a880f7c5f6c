/*
 * Single shared ParcelUuid constant, identical to ScanFilterUuids.csmService.
 */
package sysalio.techonly.sdk.ble4;

import android.os.ParcelUuid;

public class CsmUuid {
    public static final ParcelUuid csmService = ParcelUuid.fromString("00004353-0000-1000-8000-00805f9b34fb");
}
