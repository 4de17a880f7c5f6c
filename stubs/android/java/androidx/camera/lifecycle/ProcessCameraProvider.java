// Stand-in for CameraX's ProcessCameraProvider (not served by the registry): binds use cases to a stand-in back camera for a lifecycle; the camera runs them while that lifecycle is started.
package androidx.camera.lifecycle;

import android.content.Context;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One per process. The device has one camera, facing back. Bound use cases stay bound until their lifecycle is
 * destroyed; the camera is open while that lifecycle is started.
 */
public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private final StandInCamera backCamera = new StandInCamera();
    private final Map<LifecycleOwner, Binding> bindings = new HashMap<>();

    private ProcessCameraProvider() {
    }

    /** The provider, ready at once (listeners run on the executor they are added with). */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        ResolvableFuture<ProcessCameraProvider> result = ResolvableFuture.create();
        synchronized (ProcessCameraProvider.class) {
            if (instance == null) {
                instance = new ProcessCameraProvider();
            }
            result.set(instance);
        }
        return result;
    }

    /** Binds the use cases to the selected camera for as long as the owner's lifecycle lives; main thread only. */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("bindToLifecycle must be called on the main thread");
        }
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to bind use cases to a destroyed lifecycle");
        }
        Integer lensFacing = cameraSelector.getLensFacing();
        if (lensFacing != null && lensFacing != CameraSelector.LENS_FACING_BACK) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        for (UseCase useCase : useCases) {
            for (Binding other : bindings.values()) {
                if (other.owner != lifecycleOwner && other.useCases.contains(useCase)) {
                    throw new IllegalStateException("Use case " + useCase + " already bound to a different lifecycle.");
                }
            }
        }
        Binding binding = bindings.get(lifecycleOwner);
        if (binding == null) {
            binding = new Binding(lifecycleOwner);
            bindings.put(lifecycleOwner, binding);
            // Replays the events up to the current state, so a started owner opens the camera now.
            lifecycleOwner.getLifecycle().addObserver(binding);
        }
        for (UseCase useCase : useCases) {
            if (binding.useCases.add(useCase)) {
                useCase.bindToCamera(backCamera);
                if (binding.started) {
                    useCase.setCameraOpen(true);
                }
            }
        }
        return backCamera;
    }

    /** The use cases bound with one lifecycle owner. */
    private final class Binding implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Set<UseCase> useCases = new LinkedHashSet<>();
        private boolean started;

        Binding(LifecycleOwner owner) {
            this.owner = owner;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START && !started) {
                started = true;
                backCamera.setOpen(true);
                for (UseCase useCase : useCases) {
                    useCase.setCameraOpen(true);
                }
            } else if (event == Lifecycle.Event.ON_STOP && started) {
                started = false;
                backCamera.setOpen(false);
                for (UseCase useCase : useCases) {
                    useCase.setCameraOpen(false);
                }
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                source.getLifecycle().removeObserver(this);
                bindings.remove(owner);
                List<UseCase> unbound = new ArrayList<>(useCases);
                useCases.clear();
                for (UseCase useCase : unbound) {
                    useCase.unbindFromCamera();
                }
            }
        }
    }
}
