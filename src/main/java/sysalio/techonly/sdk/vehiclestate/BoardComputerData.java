/*
 * Holds board-computer readings as public Measure fields that the builder sets directly, and each
 * BoardComputer getter returns its field unchanged.
 */
package sysalio.techonly.sdk.vehiclestate;

import de.sysalio.odm.techonlysdk.components.vehicle.state.BoardComputer;
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;

public class BoardComputerData implements BoardComputer {

    /**
     * Every field starts as null, and no getter supplies a default, so callers of the interface
     * must handle a missing measurement.
     */
    public Measure fuelLevel;
    public Measure mileage;
    /**
     * The combined, conventional and electric reach values are stored separately, and nothing here
     * derives one from the others.
     */
    public Measure reachCombined;
    public Measure reachConventional;
    public Measure reachElectric;
    public Measure runningEnergyConsumption;
    public Measure runningFuelConsumption;
    public Measure speed;

    @Override
    public Measure getFuelLevel() {
        return fuelLevel;
    }

    @Override
    public Measure getMileage() {
        return mileage;
    }

    @Override
    public Measure getReachCombined() {
        return reachCombined;
    }

    @Override
    public Measure getReachConventional() {
        return reachConventional;
    }

    @Override
    public Measure getReachElectric() {
        return reachElectric;
    }

    @Override
    public Measure getRunningEnergyConsumption() {
        return runningEnergyConsumption;
    }

    @Override
    public Measure getRunningFuelConsumption() {
        return runningFuelConsumption;
    }

    @Override
    public Measure getSpeed() {
        return speed;
    }

}
