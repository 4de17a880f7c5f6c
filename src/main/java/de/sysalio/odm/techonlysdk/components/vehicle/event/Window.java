/*
 * Window event whose Type is fixed at construction and final; getInfo always returns null, as it
 * carries no details.
 */
package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * Window
 */
public class Window implements Event<Void> {
    private final Type type;

    public Window(Type type) {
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
