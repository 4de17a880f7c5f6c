/*
 * Translates AddMiniError constants into small consecutive case numbers through three lookup
 * tables indexed by each constant's ordinal(). All three arrays are sized to
 * AddMiniError.values().length, so every constant's ordinal is a valid index. Each constant
 * appears in at most one table. The first array is filled from its declaration, and the static
 * block fills all three once when the class is initialized, before any read of the arrays.
 */
package sysalio.techonly.sdk.minibooking;

import com.garvevik.minisharing.screens.addmini.model.AddMiniError;

public final class AddMiniErrorSwitchMap {
    /**
     * Maps seven matching and dematching errors to 1 through 7; for example,
     * MATCHING_CONTRACT_FAILED reads back 3. Every other constant reads back 0, because a new int
     * array starts zeroed, and that includes the ten constants handled by the other two tables.
     */
    public static final int[] $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError = new int[AddMiniError.values().length];
    public static final int[] $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError$;
    public static final int[] $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError$$;

    static {
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError[AddMiniError.MATCHING_KEY_DETECTION_ERROR.ordinal()] = 1;
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError[AddMiniError.MATCHING_MODULE_NOT_ACTIVATED_TRIGGERED.ordinal()] = 2;
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError[AddMiniError.MATCHING_CONTRACT_FAILED.ordinal()] = 3;
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError[AddMiniError.DEMATCHING_FAILED_CSM_DEACTIVATION_FAILED.ordinal()] = 4;
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError[AddMiniError.DEMATCHING_FAILED_ACTIVE_TRIP_EXISTS.ordinal()] = 5;
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError[AddMiniError.MATCHING_MODULE_NOT_ACTIVATED_TRIGGER_FAILED.ordinal()] = 6;
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError[AddMiniError.MATCHING_FLEET_ERROR.ordinal()] = 7;
        // The array is created here rather than at its declaration; because the field is final,
        // this one assignment in the static block is its only one. It gives 1 to 7 to a second
        // group of seven constants that does not overlap the first.
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError$ = new int[AddMiniError.values().length];
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError$[AddMiniError.MATCHING_ALREADY_COUPLED.ordinal()] = 1;
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError$[AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_PREPMATCHING.ordinal()] = 2;
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError$[AddMiniError.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_PREPMATCHING.ordinal()] = 3;
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError$[AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_UNMATCHING.ordinal()] = 4;
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError$[AddMiniError.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED.ordinal()] = 5;
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError$[AddMiniError.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_UNMATCHING.ordinal()] = 6;
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError$[AddMiniError.MATCHING_VIN_INVALID.ordinal()] = 7;
        // The third table covers only three constants, giving them 1, 2 or 3, so most ordinals
        // read back 0 here.
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError$$ = new int[AddMiniError.values().length];
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError$$[AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED.ordinal()] = 1;
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError$$[AddMiniError.MATCHING_NOT_PART_OF_OPERATIONAL_FLEET.ordinal()] = 2;
        $SwitchMap$com$garvevik$minisharing$screens$addmini$model$AddMiniError$$[AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_MATCHING.ordinal()] = 3;
    }
}
