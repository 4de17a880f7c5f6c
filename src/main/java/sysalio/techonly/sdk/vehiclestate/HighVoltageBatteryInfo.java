/*
 * Holds a high-voltage battery's charging state and state of charge, and both are returned
 * directly by the getters.
 */
package sysalio.techonly.sdk.vehiclestate;

import de.sysalio.odm.techonlysdk.components.vehicle.state.HighVoltageBattery;
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;

public class HighVoltageBatteryInfo implements HighVoltageBattery {

    public ChargingState chargingState;
    /**
     * No range is enforced on the state of charge; whatever Measure is assigned is returned.
     */
    public Measure stateOfCharge;

    @Override
    public ChargingState getChargingState() {
        return chargingState;
    }

    @Override
    public Measure getStateOfCharge() {
        return stateOfCharge;
    }

}
