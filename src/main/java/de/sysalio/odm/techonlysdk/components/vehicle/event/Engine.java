/*
 * Engine event returning the Type supplied to its constructor; getInfo always returns null since
 * nothing else is carried.
 */
package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * An Engine event implementation
 */

public class Engine implements Event<Void> {

    private Type type;

    public Engine(Type type) {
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
