/*
 * Decodes QR, Aztec and Data Matrix codes from CameraX analysis frames and reports each newly
 * found value through a callback. The constructor links an anonymous listener to a
 * BarcodeTrackerFactory, and that factory to a MultiProcessor set on the detector. Detections
 * therefore flow from receiveFrame back to onQrDetected, wrapped in a QrCode. analyze must not be
 * called after release, and analyze closes each image it is given.
 */
package sysalio.techonly.sdk.barcode2;

import android.content.Context;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import kotlin.Unit;
import sysalio.techonly.sdk.lf.Function1;
import sysalio.techonly.sdk.mf.Intrinsics;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

public final class QrCodeScanner implements ImageAnalysis.Analyzer {

    private final Function1<QrCode, Unit> onQrDetected;
    /**
     * The constructor does not check this callback, and analyze skips it when it is null.
     */
    private final Function1<Throwable, Unit> onError;
    private final BarcodeDetector detector;

    public QrCodeScanner(
            Context context,
            Function1<? super QrCode, Unit> onQrDetected,
            Function1<? super Throwable, Unit> onError) {
        Intrinsics.e(context, "context");
        Intrinsics.e(onQrDetected, "onQrDetected");
        this.onQrDetected = (Function1<QrCode, Unit>) onQrDetected;
        this.onError = (Function1<Throwable, Unit>) onError;
        // Only these three formats are decoded, so recognising another format means adding it to
        // this bitmask.
        BarcodeDetector detector = new BarcodeDetector.Builder(context)
                .setBarcodeFormats(Barcode.QR_CODE | Barcode.AZTEC | Barcode.DATA_MATRIX)
                .build();
        Intrinsics.d(detector, "BarcodeDetector.Builder(\u2026_MATRIX)\n        .build()");
        this.detector = detector;

        BarcodeUpdateListener barcodeListener = new BarcodeUpdateListener() {
            @Override
            public void onBarcodeDetected(Barcode barcode) {
                Intrinsics.e(barcode, "barcode");
                Function1<QrCode, Unit> callback = QrCodeScanner.this.onQrDetected;
                String rawValue = barcode.rawValue;
                Intrinsics.d(rawValue, "barcode.rawValue");
                // Only the raw text is passed on, and the rest of the Barcode is dropped.
                callback.invoke(new QrCode(rawValue));
            }

        };
        BarcodeTrackerFactory trackerFactory = new BarcodeTrackerFactory(barcodeListener);

        // initialize the processor which helps in receiving detection updates from this detector
        this.detector.setProcessor(new MultiProcessor.Builder<Barcode>(trackerFactory).build());
    }

    /**
     * Releases the detector's native resources. No frame may be analysed afterwards.
     */
    public void release() {
        detector.release();
    }

    @Override
    public void analyze(ImageProxy image) {
        Intrinsics.e(image, "image");

        // When the detector reports not operational, nothing is decoded for this image, and the
        // error callback gets one new exception per analysed frame.
        if (detector.isOperational()) {
            // scan with inverted luminance first, then with the original luminance
            Frame inverted = ImageFrameKt.toMlFrame(image, true);
            if (inverted != null) {
                detector.receiveFrame(inverted);
            }

            // Converting the same image a second time works because toByteArray resets the Y
            // buffer position to 0 after reading it.
            Frame direct = ImageFrameKt.toMlFrame(image, false);
            if (direct != null) {
                detector.receiveFrame(direct);
            }
        } else {
            Function1<Throwable, Unit> onError = this.onError;
            if (onError != null) {
                onError.invoke(new Exception("detector not operational"));
            }
        }

        // Runs on both branches, and CameraX sends no further frames to this analyzer until the
        // image is closed; the frames built above hold their own copied byte arrays, so closing
        // the image does not affect them.
        image.close();
    }

    /**
     * Carries the decoded raw text, and equals and hashCode look only at that value.
     */
    public static final class QrCode {

        private final String value;

        public QrCode(String value) {
            Intrinsics.e(value, "value");
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof QrCode) {
                    QrCode other2 = (QrCode) other;
                    if (Intrinsics.a(this.value, other2.value)) {
                        return true;
                    }
                }
                return false;
            }
            return true;

        }

        public int hashCode() {
            String value1 = this.value;
            return value1 != null ? value1.hashCode() : 0;
        }

        public String toString() {
            return "QrCode(value=" + this.value + ")";
        }
    }
}
