/*
 * Low-voltage battery event returning the Type chosen by the caller at construction; getInfo
 * always returns null, since it carries no details.
 */
package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * Low-voltage battery
 */
public class LowVoltageBattery implements Event<Void> {

    private Type type;

    public LowVoltageBattery(Type type) {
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
