package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * The state of the central locking.
 */
public enum CentralLockingState {
    NONE,
    UNLOCKED_ALL,
    LOCKED_ALL,
    LOCKED_PARTIALLY,
    SECURED,
    INVALID
}
