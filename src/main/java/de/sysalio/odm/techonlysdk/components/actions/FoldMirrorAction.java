/*
 * A parameterless mirror-folding action whose instances are all equal through BaseVehicleAction.
 */
package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Folds the exterior mirrors.
 */
public class FoldMirrorAction extends BaseVehicleAction implements VehicleAction {

    /**
     * Private, so get is the only way to create one.
     */
    private FoldMirrorAction() {
    }

    public static FoldMirrorAction get() {
        return new FoldMirrorAction();
    }

    @Override
    public String simpleName() {
        return "Fold Mirrors";
    }
}
