/*
 * A parameterless vehicle action; BaseVehicleAction makes all instances equal.
 */
package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Flashes the exterior lights.
 */
public class FlashLightsAction extends BaseVehicleAction implements VehicleAction {

    private FlashLightsAction() {
    }

    /**
     * Each call returns a new instance, so compare with equals, not ==.
     */
    public static FlashLightsAction get() {
        return new FlashLightsAction();
    }

    @Override
    public String simpleName() {
        return "Flash Lights";
    }
}
