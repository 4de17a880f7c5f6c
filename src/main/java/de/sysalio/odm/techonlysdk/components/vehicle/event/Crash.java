/*
 * Crash event that hands back the Type it was created with; getInfo always returns null, without
 * details.
 */
package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * Crash
 */
public class Crash implements Event<Void> {

    private Type type;

    public Crash(Type type) {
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
