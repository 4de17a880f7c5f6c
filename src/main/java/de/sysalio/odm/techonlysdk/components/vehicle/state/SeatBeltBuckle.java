package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * A seat belt buckle and whether it is closed.
 */
public interface SeatBeltBuckle {

    enum Type {
        DRIVER,
        PASSENGER,
        DRIVER_REAR,
        PASSENGER_REAR,
        MIDDLE_REAR
    }

    enum State {
        OPEN,
        CLOSED,
        NOT_PRESENT,
        INVALID
    }

    Type getType();

    State getState();
}
