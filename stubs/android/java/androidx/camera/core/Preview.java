// Stand-in for CameraX's Preview use case (not served by the registry): asks its surface provider for a surface; no frames follow.
package androidx.camera.core;

import android.util.Size;

/** Shows what the camera sees on the surface a SurfaceProvider (e.g. PreviewView) gives. */
public final class Preview extends UseCase {

    /** Gives the preview somewhere to draw. */
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    private final int targetAspectRatio;
    /** Display rotation (Surface.ROTATION_*) the frames would be turned for; no frames come from the stand-in. */
    private final int targetRotation;
    private SurfaceProvider surfaceProvider;

    private Preview(int targetAspectRatio, int targetRotation) {
        this.targetAspectRatio = targetAspectRatio;
        this.targetRotation = targetRotation;
    }

    /** A surface is asked for now if the preview is bound, else when it gets bound. */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        if (getCamera() != null) {
            requestSurface();
        }
    }

    @Override
    void onBound() {
        if (surfaceProvider != null) {
            requestSurface();
        }
    }

    private void requestSurface() {
        Size resolution = targetAspectRatio == AspectRatio.RATIO_16_9 ? new Size(1920, 1080) : new Size(1440, 1080);
        surfaceProvider.onSurfaceRequested(new SurfaceRequest(resolution));
    }

    public static final class Builder {
        private int targetAspectRatio = AspectRatio.RATIO_4_3;
        private int targetRotation;

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.targetAspectRatio = aspectRatio;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public Preview build() {
            return new Preview(targetAspectRatio, targetRotation);
        }
    }
}
