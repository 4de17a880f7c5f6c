package de.sysalio.odm.techonlysdk.components.vehicle.state;

import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;

/**
 * A window of the vehicle, whether it is open and how wide.
 */
public interface Window {

    enum Type {
        DRIVER,
        PASSENGER,
        DRIVER_REAR,
        PASSENGER_REAR,
        SUN_ROOF,
        REAR
    }

    enum State {
        OPEN,
        CLOSED,
        IMPLAUSIBLE,
        INVALID
    }

    Type getType();

    State getState();

    Measure getOpening();
}
