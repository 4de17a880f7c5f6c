/*
 * Holds the ignition state and the remaining ignition time, both returned as set.
 */
package sysalio.techonly.sdk.vehiclestate;

import de.sysalio.odm.techonlysdk.components.vehicle.state.Ignition;

public class IgnitionInfo implements Ignition {

    public State state;
    /**
     * This field is a boxed Integer, so an unknown time is null rather than zero, and no range is
     * checked.
     */
    public Integer remainingIgnitionTime;

    @Override
    public Integer getRemainingIgnitionTime() {
        return remainingIgnitionTime;
    }

    @Override
    public State getState() {
        return state;
    }

}
