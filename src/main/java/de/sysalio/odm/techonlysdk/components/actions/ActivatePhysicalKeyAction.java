/*
 * A vehicle action that names one physical key by index. getIndex exposes the index, and equals
 * and hashCode add it to the class check of BaseVehicleAction, so two actions for the same key are
 * equal.
 */
package de.sysalio.odm.techonlysdk.components.actions;

import java.util.Objects;

/**
 * Enables one physical key of the vehicle.
 */
public class ActivatePhysicalKeyAction extends BaseVehicleAction implements VehicleAction {

    private final int index;

    /**
     * Private, so instances come only from get; the index is stored as given.
     */
    private ActivatePhysicalKeyAction(int index) {
        this.index = index;
    }

    /** The action for the physical key with the given index. */
    public static ActivatePhysicalKeyAction get(int index) {
        return new ActivatePhysicalKeyAction(index);
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String simpleName() {
        return "Activate Physical Key";
    }

    @Override
    public String toString() {
        return "ActivatePhysicalKeyAction{index=" + index + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // super.equals returns false for null or for any object that is not exactly this class, so
        // the cast below cannot fail.
        if (!super.equals(o)) {
            return false;
        }
        return index == ((ActivatePhysicalKeyAction) o).index;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), index);
    }
}
