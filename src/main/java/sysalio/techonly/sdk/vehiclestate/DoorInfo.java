/*
 * Holds one door's type and state, and the getters return the public fields as set, null by
 * default.
 */
package sysalio.techonly.sdk.vehiclestate;

import de.sysalio.odm.techonlysdk.components.vehicle.state.Door;

public class DoorInfo implements Door {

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
