package de.sysalio.odm.techonlysdk.components.vehicle;

import de.sysalio.odm.techonlysdk.components.vehicle.event.Event;

/**
 * Container class for all vehicle events.
 */
public class VehicleEvent {

    // One of the classes implementing the Event<T> interface.
    private Event<?> event;

    // The vehicle state that is associated with the event.
    private VehicleState state;

    /**
     * Neither argument is checked for null, so both getters return whatever was passed, including
     * null.
     */
    public VehicleEvent(Event<?> event, VehicleState state) {
        this.event = event;
        this.state = state;
    }

    /**
     * One of the classes implementing the Event<T> interface.
     *
     * @return Event implementation
     */
    public Event<?> getEvent() {
        return event;
    }

    /**
     * The vehicle state that is associated with the event.
     *
     * @return VehicleState
     */
    public VehicleState getState() {
        return state;
    }
}
