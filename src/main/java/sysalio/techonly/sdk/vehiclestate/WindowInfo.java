/*
 * Holds one window's type, state and opening measure, and the getters return them as set.
 */
package sysalio.techonly.sdk.vehiclestate;

import de.sysalio.odm.techonlysdk.components.vehicle.state.Window;
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;

public class WindowInfo implements Window {

    public Type type;
    public State state;
    /**
     * The opening is kept apart from the state, and nothing here checks that the two agree.
     */
    public Measure opening;

    @Override
    public Measure getOpening() {
        return opening;
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public Type getType() {
        return type;
    }
}
