package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * The charging plug: whether it is plugged in and locked.
 */
public interface ChargingPlug {

    enum State {
        PLUGGED,
        UNPLUGGED,
        ERROR
    }

    enum LockState {
        LOCKED,
        UNLOCKED,
        ERROR
    }

    State getState();

    LockState getLockState();
}
