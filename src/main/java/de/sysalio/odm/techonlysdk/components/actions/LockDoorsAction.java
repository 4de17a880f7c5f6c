/*
 * A parameterless door-locking action; all instances are equal through BaseVehicleAction.
 */
package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Locks all doors.
 */
public class LockDoorsAction extends BaseVehicleAction implements VehicleAction {

    private LockDoorsAction() {
    }

    /**
     * Returns a new instance each call.
     */
    public static LockDoorsAction get() {
        return new LockDoorsAction();
    }

    @Override
    public String simpleName() {
        return "Lock Doors";
    }
}
