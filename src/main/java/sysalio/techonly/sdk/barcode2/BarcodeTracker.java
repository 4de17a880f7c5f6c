package sysalio.techonly.sdk.barcode2;

import sysalio.techonly.sdk.mf.Intrinsics;

import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Tracker which passes every newly detected barcode on to a listener.
 * It is created by the factory for use with a multi-processor, which can receive multiple detection updates.
 */
public final class BarcodeTracker extends Tracker<Barcode> {

    private final BarcodeUpdateListener listener;

    public BarcodeTracker(BarcodeUpdateListener barcodeUpdateListener) {
        super();
        Intrinsics.e(barcodeUpdateListener, "barcodeUpdateListener");
        this.listener = barcodeUpdateListener;
    }

    /**
     * Only newly tracked barcodes are forwarded; later updates to the same item are not reported.
     * A null item is dropped without calling the listener.
     */
    @Override
    public void onNewItem(int id, Barcode item) {
        if (item != null) {
            listener.onBarcodeDetected(item);
        }
    }
}
