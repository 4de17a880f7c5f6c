// Stand-in for CameraX's ImageProxy (not served by the registry): one camera frame as the analyzer reads it.
package androidx.camera.core;

import java.nio.ByteBuffer;

/** A camera frame (YUV planes); closing it lets the next frame come. */
public interface ImageProxy extends AutoCloseable {

    /** One plane of the image (Y, U or V). */
    interface PlaneProxy {
        ByteBuffer getBuffer();
    }

    @Override
    void close();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();
}
