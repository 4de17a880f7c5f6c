/*
 * A parameterless navigation-stop action; its equality, hash code and toString, which gives
 * StopNavigationAction{}, come from BaseVehicleAction.
 */
package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Stops the navigation in the vehicle.
 */
public class StopNavigationAction extends BaseVehicleAction implements VehicleAction {

    private StopNavigationAction() {
    }

    public static StopNavigationAction get() {
        return new StopNavigationAction();
    }

    @Override
    public String simpleName() {
        return "Stop Navigation";
    }
}
