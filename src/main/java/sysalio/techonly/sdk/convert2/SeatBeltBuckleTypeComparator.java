/*
 * Wraps ByteUtils2.compareSeatBeltBuckleType as a stateless Comparator for sorting buckle types or
 * keying sorted maps.
 */
package sysalio.techonly.sdk.convert2;

import de.sysalio.odm.techonlysdk.components.vehicle.state.SeatBeltBuckle;

import java.util.Comparator;

/**
 * Orders SeatBeltBuckle.Type constants by name, as ByteUtils2.compareSeatBeltBuckleType does.
 */
final class SeatBeltBuckleTypeComparator implements Comparator<SeatBeltBuckle.Type> {
    /**
     * The single shared instance; with no fields it can be used from any thread.
     */
    static final SeatBeltBuckleTypeComparator INSTANCE = new SeatBeltBuckleTypeComparator();

    private SeatBeltBuckleTypeComparator() {
    }

    @Override
    public int compare(SeatBeltBuckle.Type type, SeatBeltBuckle.Type type2) {
        return ByteUtils2.compareSeatBeltBuckleType(type, type2);
    }
}
