/*
 * A parameterless action that denies the ignition; BaseVehicleAction makes any two instances equal
 * and gives them one hash code.
 */
package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Denies the ignition.
 */
public class DisableIgnitionAction extends BaseVehicleAction implements VehicleAction {

    private DisableIgnitionAction() {
    }

    public static DisableIgnitionAction get() {
        return new DisableIgnitionAction();
    }

    @Override
    public String simpleName() {
        return "Disable Ignition";
    }
}
