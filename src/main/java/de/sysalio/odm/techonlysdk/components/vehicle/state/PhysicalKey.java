package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * A physical key of the vehicle and whether it is enabled.
 */
public interface PhysicalKey {

    enum State {
        DISABLED,
        ENABLED,
        UNDEFINED
    }

    Integer getIndex();

    State getState();
}
