package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * Whether the ignition is granted, and for how long (seconds) it remains granted.
 */
public interface Ignition {

    enum State {
        DENIED,
        GRANTED
    }

    State getState();

    Integer getRemainingIgnitionTime();
}
