/*
 * Holds one seat belt buckle's type and state, and the getters return them as set.
 */
package sysalio.techonly.sdk.vehiclestate;

import de.sysalio.odm.techonlysdk.components.vehicle.state.SeatBeltBuckle;

public class SeatBeltBuckleInfo implements SeatBeltBuckle {

    public Type type;
    public State state;

    @Override
    public State getState() {
        return state;
    }

    @Override
    public Type getType() {
        return type;
    }
}
