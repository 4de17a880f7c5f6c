/*
 * A parameterless mirror-unfolding action; any two instances are equal, since BaseVehicleAction
 * compares only the class.
 */
package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Unfolds the exterior mirrors.
 */
public class UnfoldMirrorAction extends BaseVehicleAction implements VehicleAction {

    private UnfoldMirrorAction() {
    }

    public static UnfoldMirrorAction get() {
        return new UnfoldMirrorAction();
    }

    @Override
    public String simpleName() {
        return "Unfold Mirrors";
    }
}
