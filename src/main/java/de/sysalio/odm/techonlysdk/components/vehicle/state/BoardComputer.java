/*
 * Every board computer value is a Measure carrying its own unit, so callers read the Unit instead
 * of assuming one.
 */
package de.sysalio.odm.techonlysdk.components.vehicle.state;

import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;

/**
 * The board computer values of the vehicle.
 */
public interface BoardComputer {

    Measure getFuelLevel();

    Measure getMileage();

    Measure getReachCombined();

    Measure getReachConventional();

    Measure getReachElectric();

    Measure getRunningEnergyConsumption();

    Measure getRunningFuelConsumption();

    Measure getSpeed();
}
