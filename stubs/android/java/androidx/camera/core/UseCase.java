// Stand-in for CameraX's UseCase (not served by the registry): what ProcessCameraProvider binds to a camera.
package androidx.camera.core;

/** Something a camera is used for (preview, analysis); bound to at most one camera at a time. */
public abstract class UseCase {
    private Camera camera;

    UseCase() {
    }

    /** The camera this use case is bound to, or null. */
    public final Camera getCamera() {
        return camera;
    }

    /** Called by ProcessCameraProvider.bindToLifecycle. */
    public final void bindToCamera(Camera camera) {
        this.camera = camera;
        onBound();
    }

    /** Called by ProcessCameraProvider when the lifecycle the use case was bound with ends. */
    public final void unbindFromCamera() {
        this.camera = null;
    }

    /** Called by ProcessCameraProvider when the bound camera opens (its lifecycle starts) or closes. */
    public final void setCameraOpen(boolean open) {
        onCameraOpen(open);
    }

    void onBound() {
    }

    void onCameraOpen(boolean open) {
    }
}
