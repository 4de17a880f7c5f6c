/*
 * A hardware reset action that carries a required Type; equality and hashing add the type to the
 * class check of BaseVehicleAction.
 */
package de.sysalio.odm.techonlysdk.components.actions;

import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;
import java.util.Objects;

/**
 * Resets the car sharing hardware of the vehicle.
 */
public class ResetHardwareAction extends BaseVehicleAction implements VehicleAction {

    /** How deep the reset goes. */
    public enum Type {
        SOFT,
        HARD,
        FACTORY
    }

    private final Type type;

    /**
     * A null type is rejected here with ValueNullException, so getType never returns null and
     * equals can compare with ==.
     */
    private ResetHardwareAction(Type type) {
        if (type == null) {
            throw new ValueNullException("The reset type must not be null");
        }
        this.type = type;
    }

    public static ResetHardwareAction get(Type type) {
        return new ResetHardwareAction(type);
    }

    public Type getType() {
        return type;
    }

    @Override
    public String simpleName() {
        return "Reset Hardware";
    }

    @Override
    public String toString() {
        return "ResetHardwareAction{type=" + type + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!super.equals(o)) {
            return false;
        }
        return type == ((ResetHardwareAction) o).type;
    }

    /**
     * Class and enum hash codes are based on identity, so this value can differ between runs and
     * should not be stored.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), type);
    }
}
