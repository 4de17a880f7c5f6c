package de.sysalio.odm.techonlysdk.components.vehicle.state;

import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;

/**
 * The high voltage battery of an electric vehicle.
 */
public interface HighVoltageBattery {

    enum ChargingState {
        INACTIVE,
        ACTIVE,
        PAUSED,
        FINISHED,
        ERROR
    }

    ChargingState getChargingState();

    Measure getStateOfCharge();
}
