// Stand-in for the phone's back camera behind CameraX (no camera device here): opens and closes, lights its torch; frames come from the ImageAnalysis stand-in.
package androidx.camera.lifecycle;

import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.TorchState;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

/** A camera with a flash unit. It is open while a lifecycle that bound it is started; the torch goes out when it closes. */
final class StandInCamera implements Camera, CameraInfo, CameraControl {
    private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);
    private int openCount;

    @Override
    public CameraInfo getCameraInfo() {
        return this;
    }

    @Override
    public CameraControl getCameraControl() {
        return this;
    }

    @Override
    public LiveData<Integer> getTorchState() {
        return torchState;
    }

    @Override
    public ListenableFuture<Void> enableTorch(boolean torch) {
        ResolvableFuture<Void> result = ResolvableFuture.create();
        synchronized (this) {
            if (openCount == 0) {
                result.setException(new IllegalStateException("Camera is not active."));
                return result;
            }
        }
        setTorch(torch ? TorchState.ON : TorchState.OFF);
        result.set(null);
        return result;
    }

    /** A started lifecycle opens the camera, a stopped one closes it; the last close puts the torch out. */
    void setOpen(boolean open) {
        boolean closed;
        synchronized (this) {
            openCount = Math.max(0, openCount + (open ? 1 : -1));
            closed = openCount == 0;
        }
        if (closed) {
            setTorch(TorchState.OFF);
        }
    }

    private void setTorch(int state) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            torchState.setValue(state);
        } else {
            torchState.postValue(state);
        }
    }
}
