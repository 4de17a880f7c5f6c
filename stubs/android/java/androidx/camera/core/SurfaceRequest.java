// Stand-in for CameraX's SurfaceRequest (not served by the registry): a bound preview asking for somewhere to draw.
package androidx.camera.core;

import android.util.Size;

/** Sent to a Preview.SurfaceProvider once the preview is bound and has a provider. */
public final class SurfaceRequest {
    private final Size resolution;

    SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    /** Size of the frames the camera would draw. */
    public Size getResolution() {
        return resolution;
    }
}
