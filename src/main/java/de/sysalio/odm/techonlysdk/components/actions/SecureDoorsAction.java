package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Locks all doors and secures them (double lock).
 */
public class SecureDoorsAction extends BaseVehicleAction implements VehicleAction {

    private SecureDoorsAction() {
    }

    public static SecureDoorsAction get() {
        return new SecureDoorsAction();
    }

    @Override
    public String simpleName() {
        return "Secure Doors";
    }
}
