package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * A step of a software update of the car sharing components.
 */
public class SoftwareUpdate implements Event<SoftwareUpdateData> {

    private final Type type;
    private final SoftwareUpdateData data;

    public SoftwareUpdate(Type type, SoftwareUpdateData data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public SoftwareUpdateData getInfo() {
        return data;
    }
}
