// Stand-in for CameraX's Camera (not served by the registry): the camera that ProcessCameraProvider bound.
package androidx.camera.core;

/** A bound camera: its state and its controls. */
public interface Camera {

    CameraInfo getCameraInfo();

    CameraControl getCameraControl();
}
