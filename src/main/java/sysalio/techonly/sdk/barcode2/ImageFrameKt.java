package sysalio.techonly.sdk.barcode2;

import android.graphics.ImageFormat;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import sysalio.techonly.sdk.bf.CollectionsKt;
import sysalio.techonly.sdk.mf.Intrinsics;

import com.google.android.gms.vision.Frame;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A set of helper-functions for converting a CameraX image to a vision frame, which can then be processed by the barcode-processor
 */
public final class ImageFrameKt {

    /**
     * Copies only the Y plane into the front of a buffer sized for Y, U and V together. The
     * remaining bytes are left as allocated. With invert set, every luma byte is bit-flipped, e.g.
     * 16 becomes 239 and 255 becomes 0.
     */
    public static final ByteBuffer toByteArray(ImageProxy receiver, boolean invert) {
        Intrinsics.e(receiver, "$this$toByteArray");

        ImageProxy.PlaneProxy yPlane = receiver.getPlanes()[0]; // extract the Y plane (luminance)
        ImageProxy.PlaneProxy uPlane = receiver.getPlanes()[1]; // extract the U plane (chrominance)
        ImageProxy.PlaneProxy vPlane = receiver.getPlanes()[2]; // extract the V plane (chrominance)

        Intrinsics.d(yPlane, "yPlane");
        int size = yPlane.getBuffer().remaining();
        Intrinsics.d(uPlane, "uPlane");
        int size1 = uPlane.getBuffer().remaining();
        Intrinsics.d(vPlane, "vPlane");
        byte[] data = new byte[size + size1 + vPlane.getBuffer().remaining()];

        ByteBuffer result;
        if (invert) {
            // split the step, so we can invert
            byte[] bytes = new byte[size];
            yPlane.getBuffer().get(bytes, 0, bytes.length);

            result = ByteBuffer.wrap(data);
            Collection<Byte> inverted = new ArrayList<>(size);
            for (int index = 0; index < size; index++) {
                // Bitwise NOT swaps dark and light, so each inverted value is 255 minus the
                // original.
                inverted.add((byte) ~bytes[index]);
            }
            result.put(CollectionsKt.c0(inverted), 0, size);
        } else {
            // Reads exactly the luma bytes, which advances the Y buffer position by size.
            yPlane.getBuffer().get(data, 0, size);
            result = ByteBuffer.wrap(data);
        }

        ((Buffer) yPlane.getBuffer()).position(0);
        // Rewinding the Y buffer is required because analyze reads the same image twice. Without
        // it the second read would find nothing remaining.
        Intrinsics.d(result, "result");
        return result;
    }

    /**
     * The frame uses the image's width, height and rotation. It fails with an exception if the
     * rotation is not a multiple of 90 in 0..270.
     */
    public static final Frame toMlFrame(ImageProxy receiver, boolean invert) {
        Intrinsics.e(receiver, "$this$toMlFrame");
        ByteBuffer byteArray = toByteArray(receiver, invert);

        Frame.Builder builder = new Frame.Builder()
                .setImageData(byteArray, receiver.getWidth(), receiver.getHeight(), ImageFormat.YV12);

        ImageInfo imageInfo = receiver.getImageInfo();
        Intrinsics.d(imageInfo, "this.imageInfo");
        return builder
                .setRotation(toFrameRotation(imageInfo.getRotationDegrees()))
                .build();
    }

    /**
     * Convert the Android rotation value to the typical values used by the vision frame
     *
     * @param rotationDegrees; the rotation of the Android device relative to its natural orientation
     * @return the rotation constant that to be used in ML-vision
     */
    public static final int toFrameRotation(int rotationDegrees) {
        // Only the four right angles are accepted; any other value, including 360 or negative
        // angles, throws.
        switch (rotationDegrees) {
            case 0:
                return Frame.ROTATION_0;
            case 90:
                return Frame.ROTATION_90;
            case 180:
                return Frame.ROTATION_180;
            case 270:
                return Frame.ROTATION_270;
            default:
                throw new IllegalArgumentException("Not supported");
        }
    }
}
