package de.sysalio.odm.techonlysdk.components.lifecycle;

/**
 * Is told each new state of the connection to the vehicle.
 */
public interface LifecycleListener {

    void onLifecycleStateChange(LifecycleState lifecycleState);
}
