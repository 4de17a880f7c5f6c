package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Base of the actions: two actions of the same class are equal unless the subclass compares its
 * own parameters too.
 */
public abstract class BaseVehicleAction implements VehicleAction {

    @Override
    public boolean equals(Object o) {
        return this == o || (o != null && getClass() == o.getClass());
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{}";
    }
}
