/*
 * Holds two identical lookup tables from VehicleFuelType ordinal to branch numbers 1, 2 and 3.
 * Both are filled once in the static initializer when the class loads.
 */
package sysalio.techonly.sdk.vehicleui;

import com.garvevik.minisharing.businesslayer.model.VehicleFuelType;

/**
 * Maps {@link VehicleFuelType} ordinals to the branch numbers used by switches over the fuel type.
 */
public final class VehicleFuelTypeSwitchMap {
    /**
     * Sized from values(), so any constant other than FOSSIL, ELECTRIC and UNKNOWN keeps the
     * default 0, which matches no branch numbered from 1.
     */
    public static final int[] $SwitchMap$com$garvevik$minisharing$businesslayer$model$VehicleFuelType = new int[VehicleFuelType.values().length];
    /**
     * Has no initializer because a static final field must be assigned exactly once, which the
     * static block does after filling the first table.
     */
    public static final int[] $SwitchMap$com$garvevik$minisharing$businesslayer$model$VehicleFuelType$;

    static {
        $SwitchMap$com$garvevik$minisharing$businesslayer$model$VehicleFuelType[VehicleFuelType.FOSSIL.ordinal()] = 1;
        $SwitchMap$com$garvevik$minisharing$businesslayer$model$VehicleFuelType[VehicleFuelType.ELECTRIC.ordinal()] = 2;
        $SwitchMap$com$garvevik$minisharing$businesslayer$model$VehicleFuelType[VehicleFuelType.UNKNOWN.ordinal()] = 3;
        $SwitchMap$com$garvevik$minisharing$businesslayer$model$VehicleFuelType$ = new int[VehicleFuelType.values().length];
        $SwitchMap$com$garvevik$minisharing$businesslayer$model$VehicleFuelType$[VehicleFuelType.FOSSIL.ordinal()] = 1;
        $SwitchMap$com$garvevik$minisharing$businesslayer$model$VehicleFuelType$[VehicleFuelType.ELECTRIC.ordinal()] = 2;
        $SwitchMap$com$garvevik$minisharing$businesslayer$model$VehicleFuelType$[VehicleFuelType.UNKNOWN.ordinal()] = 3;
    }
}
