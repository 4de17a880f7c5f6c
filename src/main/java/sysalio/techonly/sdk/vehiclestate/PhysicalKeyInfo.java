/*
 * Holds one physical key's index and state, and the getters return them as set.
 */
package sysalio.techonly.sdk.vehiclestate;

import de.sysalio.odm.techonlysdk.components.vehicle.state.PhysicalKey;

public class PhysicalKeyInfo implements PhysicalKey {

    /**
     * The index is boxed and stays null until set, and its uniqueness is not checked here.
     */
    public Integer index;
    public State state;

    @Override
    public Integer getIndex() {
        return index;
    }

    @Override
    public State getState() {
        return state;
    }

}
