/*
 * Receives each barcode that a BarcodeTracker newly reports.
 */
package sysalio.techonly.sdk.barcode2;

import com.google.android.gms.vision.barcode.Barcode;

public interface BarcodeUpdateListener {
    void onBarcodeDetected(Barcode barcode);
}
