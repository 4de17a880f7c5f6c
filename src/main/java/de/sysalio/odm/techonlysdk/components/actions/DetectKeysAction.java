package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Asks the vehicle which physical keys it detects.
 */
public class DetectKeysAction extends BaseVehicleAction implements VehicleAction {

    private DetectKeysAction() {
    }

    public static DetectKeysAction get() {
        return new DetectKeysAction();
    }

    @Override
    public String simpleName() {
        return "Detect Keys";
    }
}
