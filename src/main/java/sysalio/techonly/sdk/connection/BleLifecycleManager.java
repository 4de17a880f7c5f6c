/*
 * Exposes the SDK lifecycle over BLE. Listener registration and state queries go straight to the
 * shared LifecycleController, signal-strength polling goes to the RssiMonitor, and startup and
 * shutdown drive the BleConnectionManager singleton. startup acts only when the controller is in
 * its startup state and the static pending flag is not yet set, so a repeated startup does not
 * connect again while that flag stays set.
 */
package sysalio.techonly.sdk.connection;

import de.sysalio.odm.techonlysdk.components.cancelable.Cancelable;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleListener;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleManager;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleState;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import io.reactivex.disposables.Disposable;

/**
 * The lifecycle is implemented so that every established BLE connection is directly bound
 * to a vehicle.
 */
public class BleLifecycleManager implements LifecycleManager {

    public static final DebugLogger logger = DebugLogger.getLogger(BleLifecycleManager.class);

    /**
     * Shared with the RssiMonitor built alongside it in ComponentRegistry; the listener list and
     * the current state live in this controller, not in this class.
     */
    public final LifecycleController state;

    public final RssiMonitor monitor;

    /**
     * Creates a {@link BleLifecycleManager}.
     *
     * @param state       The {@link LifecycleController} to manage the state.
     * @param rssiMonitor The {@link RssiMonitor} to monitor the RSSI.
     */
    public BleLifecycleManager(LifecycleController state, RssiMonitor rssiMonitor) {

        this.state = state;
        this.monitor = rssiMonitor;
    }

    @Override
    public void addLifecycleListener(LifecycleListener listener) {

        state.lifecycleListeners.add(listener);
    }

    @Override
    public void getState(ResultListener<LifecycleState> listener) {

        if (listener == null) {
            logger.error("The result listener must be provided.");
            throw new ValueNullException("The result listener must not be null to get the state.");
        }

        LifecycleState lifecycleState = state.getLifecycleState();
        listener.onResult(lifecycleState);
    }

    @Override
    public Cancelable pollSignalStrength(ResultListener<Integer> rssiListener) {

        if (rssiListener == null) {
            logger.error("No callback for the signal strength polling was provided.");
            throw new ValueNullException("The result listener must not be null to poll the signal strength.");
        }

        // The second argument is passed as null. A null return means no subscription was made, so
        // the caller gets a cancelable that only logs, and can call cancel without a null check.
        final Disposable disposable = monitor.subscribeRssi(rssiListener, null);

        if (disposable == null) {
            return () -> logger.debug("Canceled the empty RSSI polling");
        }

        return () -> {
            logger.trace("Canceled the RSSI polling");
            disposable.dispose();
        };
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {

        state.lifecycleListeners.remove(listener);
    }

    @Override
    public LifecycleState getState() {

        return state.getLifecycleState();
    }

    @Override
    public synchronized void shutdown() {

        logger.info("Shutting down BLE lifecycle");
        BleConnectionManager.getInstance().disconnect();
    }

    @Override
    public synchronized void startup() {

        logger.info("Starting BLE lifecycle");

        // The types are compared, not the state objects themselves, so any state with the same
        // type as STARTUP_STATE passes this check.
        if ((state.state.get().getType()) != LifecycleController.STARTUP_STATE.getType()) {
            LifecycleController.logger.debug("Start up was called but lifecycle is not in state {}", LifecycleController.STARTUP_STATE);
            return;
        }

        // trigger the connection flow
        BleConnectionManager connectionManager = BleConnectionManager.getInstance();
        // Locking the connection manager makes the check and the set of the static
        // disconnectPending flag one step for all code that holds the same monitor, so two
        // startups cannot both reach connect.
        synchronized (connectionManager) {

            if (BleConnectionManager.disconnectPending) {
                BleConnectionManager.logger.info("Already bound to a vehicle. No further attempt to scan for / connect to a vehicle.");
                return;
            }

            // The flag is set before connect, so a second startup returns at the check above even
            // if connect has not finished.
            BleConnectionManager.disconnectPending = true;
            connectionManager.connect();
        }
    }
}
