/*
 * Check control event exposing the Type passed at construction; getInfo always yields null, as no
 * details exist.
 */
package de.sysalio.odm.techonlysdk.components.vehicle.event;

public class CheckControl implements Event<Void> {
    private Type type;

    public CheckControl(Type type) {
        this.type = type;
    }

    @Override
    public Event.Type getType() {
        return type;
    }

    @Override
    public Void getInfo() {
        return null;
    }
}
