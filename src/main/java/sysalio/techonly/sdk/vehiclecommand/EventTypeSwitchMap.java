/*
 * Holds one static table, indexed by EventType ordinal, that gives LOCK, IGNITION, ENGINE and
 * WINDOWS the values 1 to 4 in that order; any other constant reads 0, the default of a new int
 * array.
 */
package sysalio.techonly.sdk.vehiclecommand;

import com.garvevik.minisharing.businesslayer.model.EventType;

public final class EventTypeSwitchMap {

    public static final int[] $SwitchMap$com$garvevik$minisharing$businesslayer$model$EventType = new int[EventType.values().length];

    static {
        $SwitchMap$com$garvevik$minisharing$businesslayer$model$EventType[EventType.LOCK.ordinal()] = 1;
        $SwitchMap$com$garvevik$minisharing$businesslayer$model$EventType[EventType.IGNITION.ordinal()] = 2;
        $SwitchMap$com$garvevik$minisharing$businesslayer$model$EventType[EventType.ENGINE.ordinal()] = 3;
        $SwitchMap$com$garvevik$minisharing$businesslayer$model$EventType[EventType.WINDOWS.ordinal()] = 4;
    }
}
