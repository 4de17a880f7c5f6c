/*
 * A vehicle action that disables one physical key, chosen by index; equals and hashCode combine
 * the class check of BaseVehicleAction with that index, so get(2) equals get(2) but not get(3) or
 * ActivatePhysicalKeyAction.get(2).
 */
package de.sysalio.odm.techonlysdk.components.actions;

import java.util.Objects;

/**
 * Disables one physical key of the vehicle.
 */
public class DeactivatePhysicalKeyAction extends BaseVehicleAction implements VehicleAction {

    private final int index;

    private DeactivatePhysicalKeyAction(int index) {
        this.index = index;
    }

    /** The action for the physical key with the given index. */
    public static DeactivatePhysicalKeyAction get(int index) {
        return new DeactivatePhysicalKeyAction(index);
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String simpleName() {
        return "Deactivate Physical Key";
    }

    @Override
    public String toString() {
        return "DeactivatePhysicalKeyAction{index=" + index + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Returns false for null or any other class, ActivatePhysicalKeyAction included, so the
        // cast below cannot fail.
        if (!super.equals(o)) {
            return false;
        }
        return index == ((DeactivatePhysicalKeyAction) o).index;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), index);
    }
}
