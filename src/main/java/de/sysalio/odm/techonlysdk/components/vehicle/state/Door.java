package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * A door, lid or top of the vehicle and whether it is open.
 */
public interface Door {

    enum Type {
        DRIVER,
        PASSENGER,
        DRIVER_REAR,
        PASSENGER_REAR,
        TRUNK,
        BONNET,
        CONVERTIBLE_TOP,
        FOLDABLE_TOP
    }

    enum State {
        OPEN,
        CLOSED,
        IMPLAUSIBLE,
        INVALID,
        INTERMEDIATE
    }

    Type getType();

    State getState();
}
