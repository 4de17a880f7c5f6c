// Stand-in for CameraX's CameraInfo (not served by the registry): the state of a camera the app reads.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

/** State of a camera. */
public interface CameraInfo {

    /** {@link TorchState#ON} or {@link TorchState#OFF}. */
    LiveData<Integer> getTorchState();
}
