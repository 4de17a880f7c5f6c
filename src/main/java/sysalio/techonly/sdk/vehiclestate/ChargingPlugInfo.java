/*
 * Holds a charging plug's state and lock state as public fields, which the ChargingPlug getters
 * return as set, null by default.
 */
package sysalio.techonly.sdk.vehiclestate;

import de.sysalio.odm.techonlysdk.components.vehicle.state.ChargingPlug;

public class ChargingPlugInfo implements ChargingPlug {

    public State state;
    public LockState lockState;

    @Override
    public LockState getLockState() {
        return lockState;
    }

    @Override
    public State getState() {
        return state;
    }

}
