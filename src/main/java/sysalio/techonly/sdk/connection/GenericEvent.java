package sysalio.techonly.sdk.connection;

import de.sysalio.odm.techonlysdk.components.vehicle.event.Event;

/**
 * A vehicle event that carries nothing but its type; the vehicle state comes with the
 * VehicleEvent.
 */
public class GenericEvent implements Event<Void> {

    private final Type type;

    public GenericEvent(Type type) {
        this.type = type;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public Void getInfo() {
        return null;
    }
}
