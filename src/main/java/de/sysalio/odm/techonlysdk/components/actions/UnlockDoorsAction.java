/*
 * Vehicle action with a fixed readable name, built only through its static get method.
 */
package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Unlocks all doors.
 */
public class UnlockDoorsAction extends BaseVehicleAction implements VehicleAction {

    private UnlockDoorsAction() {
    }

    public static UnlockDoorsAction get() {
        // Each call gives a new instance.
        return new UnlockDoorsAction();
    }

    @Override
    public String simpleName() {
        return "Unlock Doors";
    }
}
