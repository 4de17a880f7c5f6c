/*
 * Vehicle event that carries the changed set of Bluetooth advertisements; the type and the payload
 * are fixed at construction and returned unchanged by getType and getInfo.
 */
package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * The Bluetooth advertisements the vehicle receives have changed.
 */
public class BleAdvertisementChange implements Event<BleAdvertisements> {

    private final Type type;
    private final BleAdvertisements advertisements;

    public BleAdvertisementChange(Type type, BleAdvertisements advertisements) {
        this.type = type;
        this.advertisements = advertisements;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public BleAdvertisements getInfo() {
        return advertisements;
    }
}
