/*
 * Creates a new BarcodeTracker for every barcode the multi-processor starts tracking, and all of
 * those trackers report to the one listener passed in here.
 */
package sysalio.techonly.sdk.barcode2;

import sysalio.techonly.sdk.mf.Intrinsics;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Very basic implementation of a tracker factory.
 */
public final class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {

    private final BarcodeUpdateListener listener;

    public BarcodeTrackerFactory(BarcodeUpdateListener barcodeUpdateListener) {
        Intrinsics.e(barcodeUpdateListener, "barcodeUpdateListener");
        this.listener = barcodeUpdateListener;
    }

    @Override
    public BarcodeTracker create(Barcode barcode) {
        // Every tracker shares this factory's listener, so detections from all barcodes end up in
        // one place.
        return new BarcodeTracker(listener);
    }
}
