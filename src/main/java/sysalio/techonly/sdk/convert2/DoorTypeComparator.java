/*
 * Wraps ByteUtils2.compareDoorType as a stateless Comparator for sorting door types or keying
 * sorted maps.
 */
package sysalio.techonly.sdk.convert2;

import de.sysalio.odm.techonlysdk.components.vehicle.state.Door;

import java.util.Comparator;

/**
 * Orders Door.Type constants by name, as ByteUtils2.compareDoorType does.
 */
final class DoorTypeComparator implements Comparator<Door.Type> {
    static final DoorTypeComparator INSTANCE = new DoorTypeComparator();

    /**
     * Private, so INSTANCE is the only object; it holds no state and can be shared.
     */
    private DoorTypeComparator() {
    }

    @Override
    public int compare(Door.Type type, Door.Type type2) {
        return ByteUtils2.compareDoorType(type, type2);
    }
}
