/*
 * Wraps ByteUtils2.compareWindowType as a stateless Comparator for sorting window types or keying
 * sorted maps.
 */
package sysalio.techonly.sdk.convert2;

import de.sysalio.odm.techonlysdk.components.vehicle.state.Window;

import java.util.Comparator;

/**
 * Orders Window.Type constants by name, as ByteUtils2.compareWindowType does.
 */
final class WindowTypeComparator implements Comparator<Window.Type> {
    static final WindowTypeComparator INSTANCE = new WindowTypeComparator();

    private WindowTypeComparator() {
    }

    @Override
    public int compare(Window.Type type, Window.Type type2) {
        // The sign of the result is whatever ByteUtils2 gives for the pair; this class adds no
        // rule of its own.
        return ByteUtils2.compareWindowType(type, type2);
    }
}
