package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Grants the ignition, so the vehicle can be started.
 */
public class EnableIgnitionAction extends BaseVehicleAction implements VehicleAction {

    private EnableIgnitionAction() {
    }

    public static EnableIgnitionAction get() {
        return new EnableIgnitionAction();
    }

    @Override
    public String simpleName() {
        return "Enable Ignition";
    }
}
