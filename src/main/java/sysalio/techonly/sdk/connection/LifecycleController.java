package sysalio.techonly.sdk.connection;

import sysalio.techonly.sdk.metric.MetricReporter;

import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleListener;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleState;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the lifecycle state of the connection to the vehicle and tells the lifecycle listeners
 * about every change. Waiting and error reasons are also recorded as metrics.
 */
public class LifecycleController implements BleConnectionManager.LifecycleStateSink {

    public static final DebugLogger logger = DebugLogger.getLogger(LifecycleController.class);

    /**
     * The state a lifecycle starts in; startup is only accepted in a state of this type.
     */
    public static final LifecycleState STARTUP_STATE = LifecycleState.create(LifecycleStateType.DISCONNECTED);

    public final AtomicReference<LifecycleState> state = new AtomicReference<>(STARTUP_STATE);
    public final List<LifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();
    public final MetricReporter metricReporter;

    public LifecycleController(MetricReporter metricReporter) {
        this.metricReporter = metricReporter;
    }

    public LifecycleState getLifecycleState() {
        return state.get();
    }

    public void addListener(LifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    /**
     * Whether the current state is of another type than the given one.
     */
    public boolean isNewState(LifecycleStateType type) {
        return state.get().getType() != type;
    }

    public void updateState(LifecycleState newState) {
        LifecycleState previous = state.getAndSet(newState);
        logger.debug("Lifecycle state {} --> {}", previous, newState);
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onLifecycleStateChange(newState);
        }
    }
}
