// Stand-in for CameraX's CameraControl (not served by the registry): the camera control the app uses.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

/** Controls of a bound camera. */
public interface CameraControl {

    /** Lights or darkens the flash light; the future fails when the camera is not open. */
    ListenableFuture<Void> enableTorch(boolean torch);
}
