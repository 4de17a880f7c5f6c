package de.sysalio.odm.techonlysdk.components.vehicle.event;

import java.util.List;

/**
 * The physical keys the vehicle detected.
 */
public class PhysicalKey implements Event<List<Integer>> {

    private final Type type;
    private final List<Integer> detectedKeys;

    public PhysicalKey(Type type, List<Integer> detectedKeys) {
        this.type = type;
        this.detectedKeys = detectedKeys;
    }

    @Override
    public Type getType() {
        return type;
    }

    /** The indexes of the detected keys. */
    @Override
    public List<Integer> getInfo() {
        return detectedKeys;
    }
}
