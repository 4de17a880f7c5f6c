package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Asks the vehicle for its full state, which comes back as a FULL_VEHICLE_STATE event.
 */
public class GetFullVehicleStateAction extends BaseVehicleAction implements VehicleAction {

    private GetFullVehicleStateAction() {
    }

    public static GetFullVehicleStateAction get() {
        return new GetFullVehicleStateAction();
    }

    @Override
    public String simpleName() {
        return "Get Full Vehicle State";
    }
}
