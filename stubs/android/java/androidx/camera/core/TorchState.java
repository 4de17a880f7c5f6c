// Stand-in for CameraX's TorchState (not served by the registry): values of CameraInfo.getTorchState().
package androidx.camera.core;

/** Whether the flash light of the camera is lit. */
public final class TorchState {
    public static final int OFF = 0;
    public static final int ON = 1;

    private TorchState() {
    }
}
