package de.sysalio.odm.techonlysdk.components.lifecycle;

/**
 * The phases of the connection to the vehicle. WAITING: the scan is paused, see the state's
 * LifecycleWaitingReason.
 */
public enum LifecycleStateType {
    CONNECTING,
    SEARCHING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    WAITING_FOR_PERMISSION,
    ERROR,
    WAITING
}
