/*
 * A parameterless horn action; its equality and hash code depend only on the class.
 */
package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Sounds the horn.
 */
public class HonkHornAction extends BaseVehicleAction implements VehicleAction {

    private HonkHornAction() {
    }

    /**
     * Returns a new, equal instance each call.
     */
    public static HonkHornAction get() {
        return new HonkHornAction();
    }

    @Override
    public String simpleName() {
        return "Honk Horn";
    }
}
