package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * An event state implementation for door open and close events.
 */
public class Door implements Event<Void> {
    private final Type type;

    /**
     * Stores the given type unchecked. Null or any constant, not only DOOR, is kept and never
     * changes.
     */
    public Door(Type type) {
        this.type = type;
    }

    /**
     * Describes the current door state.
     */
    @Override
    public Type getType() {
        return type;
    }

    /**
     * No event state information is available.
     */
    @Override
    public Void getInfo() {
        return null;
    }
}
