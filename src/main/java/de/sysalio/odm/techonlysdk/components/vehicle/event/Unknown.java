package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * An event implementation without further information
 */
public class Unknown implements Event<Void> {

    /**
     * The type is fixed. Unlike the other events, this one takes no constructor argument.
     */
    @Override
    public Type getType() {
        return Type.UNKNOWN;
    }

    @Override
    public Void getInfo() {
        return null;
    }
}
