/*
 * Holds two lookup tables, one per enum, that turn a constant's ordinal into a case number from 1
 * to 17. MiniServerErrorCode and AddMiniError constants with the same name get the same number.
 * Both tables are filled once in the static initializer.
 */
package com.garvevik.minisharing.screens.addmini.model;

import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode;

public final class AddMiniErrorKt$WhenMappings {
    /**
     * Sized to the full MiniServerErrorCode constant count; any ordinal not assigned below keeps
     * Java's default of 0, which marks a code with no case number.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[MiniServerErrorCode.values().length];
    /**
     * Left unassigned here and created in the static block only after the first table is filled,
     * sized to AddMiniError's seventeen constants.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Slots are indexed by ordinal() at run time, so reordering MiniServerErrorCode constants
        // keeps the table consistent, but a newly added constant stays at 0 until a line for it is
        // added here.
        $EnumSwitchMapping$0[MiniServerErrorCode.MATCHING_KEY_DETECTION_ERROR.ordinal()] = 1;
        $EnumSwitchMapping$0[MiniServerErrorCode.MATCHING_VIN_INVALID.ordinal()] = 2;
        $EnumSwitchMapping$0[MiniServerErrorCode.MATCHING_ALREADY_COUPLED.ordinal()] = 3;
        $EnumSwitchMapping$0[MiniServerErrorCode.MATCHING_FLEET_ERROR.ordinal()] = 4;
        $EnumSwitchMapping$0[MiniServerErrorCode.MATCHING_NOT_PART_OF_OPERATIONAL_FLEET.ordinal()] = 5;
        $EnumSwitchMapping$0[MiniServerErrorCode.MATCHING_MODULE_NOT_ACTIVATED_TRIGGERED.ordinal()] = 6;
        $EnumSwitchMapping$0[MiniServerErrorCode.MATCHING_MODULE_NOT_ACTIVATED_TRIGGER_FAILED.ordinal()] = 7;
        $EnumSwitchMapping$0[MiniServerErrorCode.MATCHING_CONTRACT_FAILED.ordinal()] = 8;
        $EnumSwitchMapping$0[MiniServerErrorCode.DEMATCHING_FAILED_CSM_DEACTIVATION_FAILED.ordinal()] = 9;
        $EnumSwitchMapping$0[MiniServerErrorCode.DEMATCHING_FAILED_REFLEETING_FAILED.ordinal()] = 10;
        $EnumSwitchMapping$0[MiniServerErrorCode.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_UNMATCHING.ordinal()] = 11;
        $EnumSwitchMapping$0[MiniServerErrorCode.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_MATCHING.ordinal()] = 12;
        $EnumSwitchMapping$0[MiniServerErrorCode.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_PREPMATCHING.ordinal()] = 13;
        $EnumSwitchMapping$0[MiniServerErrorCode.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED.ordinal()] = 14;
        $EnumSwitchMapping$0[MiniServerErrorCode.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_UNMATCHING.ordinal()] = 15;
        $EnumSwitchMapping$0[MiniServerErrorCode.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_PREPMATCHING.ordinal()] = 16;
        $EnumSwitchMapping$0[MiniServerErrorCode.DEMATCHING_FAILED_ACTIVE_TRIP_EXISTS.ordinal()] = 17;
        // Every AddMiniError constant gets a number here, in declaration order; for example
        // MATCHING_FLEET_ERROR is declared fourth and has ordinal 3, so slot 3 holds 4, the same
        // number MiniServerErrorCode.MATCHING_FLEET_ERROR gets above.
        $EnumSwitchMapping$1 = new int[AddMiniError.values().length];
        $EnumSwitchMapping$1[AddMiniError.MATCHING_KEY_DETECTION_ERROR.ordinal()] = 1;
        $EnumSwitchMapping$1[AddMiniError.MATCHING_VIN_INVALID.ordinal()] = 2;
        $EnumSwitchMapping$1[AddMiniError.MATCHING_ALREADY_COUPLED.ordinal()] = 3;
        $EnumSwitchMapping$1[AddMiniError.MATCHING_FLEET_ERROR.ordinal()] = 4;
        $EnumSwitchMapping$1[AddMiniError.MATCHING_NOT_PART_OF_OPERATIONAL_FLEET.ordinal()] = 5;
        $EnumSwitchMapping$1[AddMiniError.MATCHING_MODULE_NOT_ACTIVATED_TRIGGERED.ordinal()] = 6;
        $EnumSwitchMapping$1[AddMiniError.MATCHING_MODULE_NOT_ACTIVATED_TRIGGER_FAILED.ordinal()] = 7;
        $EnumSwitchMapping$1[AddMiniError.MATCHING_CONTRACT_FAILED.ordinal()] = 8;
        $EnumSwitchMapping$1[AddMiniError.DEMATCHING_FAILED_CSM_DEACTIVATION_FAILED.ordinal()] = 9;
        $EnumSwitchMapping$1[AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED.ordinal()] = 10;
        $EnumSwitchMapping$1[AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_UNMATCHING.ordinal()] = 11;
        $EnumSwitchMapping$1[AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_MATCHING.ordinal()] = 12;
        $EnumSwitchMapping$1[AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_PREPMATCHING.ordinal()] = 13;
        $EnumSwitchMapping$1[AddMiniError.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED.ordinal()] = 14;
        $EnumSwitchMapping$1[AddMiniError.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_UNMATCHING.ordinal()] = 15;
        $EnumSwitchMapping$1[AddMiniError.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_PREPMATCHING.ordinal()] = 16;
        $EnumSwitchMapping$1[AddMiniError.DEMATCHING_FAILED_ACTIVE_TRIP_EXISTS.ordinal()] = 17;
    }
}
