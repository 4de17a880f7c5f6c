package de.sysalio.odm.techonlysdk.components.lifecycle;

import de.sysalio.odm.techonlysdk.components.TechOnlyComponent;
import de.sysalio.odm.techonlysdk.components.cancelable.Cancelable;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;

/**
 * Controls the connection to the vehicle and reports its state.
 */
public interface LifecycleManager extends TechOnlyComponent {

    /** Starts scanning for the vehicle and connecting to it. */
    void startup();

    /** Ends the connection to the vehicle. */
    void shutdown();

    LifecycleState getState();

    void getState(ResultListener<LifecycleState> listener);

    void addLifecycleListener(LifecycleListener listener);

    void removeLifecycleListener(LifecycleListener listener);

    /** Reports the signal strength (RSSI, dBm) of the connected vehicle until cancelled. */
    Cancelable pollSignalStrength(ResultListener<Integer> rssiListener);
}
