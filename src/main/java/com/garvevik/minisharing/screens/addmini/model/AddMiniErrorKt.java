/*
 * Converts between MiniServerErrorCode and AddMiniError by matching constant names one to one, in
 * both directions. On AddMiniError the two functions are inverses: converting any AddMiniError to
 * a server code and back yields the same constant. They differ when there is no counterpart: a
 * server code with no match gives null, while the reverse direction throws.
 */
package com.garvevik.minisharing.screens.addmini.model;

import sysalio.techonly.sdk.af.m;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode;

public final class AddMiniErrorKt {
    /**
     * Takes the server code as its only argument, named after the function itself. A code outside
     * the seventeen listed gives null rather than an exception, so callers must handle a missing
     * result.
     */
    public static final AddMiniError toPairVehicleError(MiniServerErrorCode toPairVehicleError) {
        k.e(toPairVehicleError, "$this$toPairVehicleError");
        // Cases follow the AddMiniError declaration order; for example MATCHING_CONTRACT_FAILED
        // maps to the AddMiniError constant of the same name, and
        // DEMATCHING_FAILED_ACTIVE_TRIP_EXISTS maps to the last AddMiniError constant.
        switch (toPairVehicleError) {
            case MATCHING_KEY_DETECTION_ERROR:
                return AddMiniError.MATCHING_KEY_DETECTION_ERROR;
            case MATCHING_VIN_INVALID:
                return AddMiniError.MATCHING_VIN_INVALID;
            case MATCHING_ALREADY_COUPLED:
                return AddMiniError.MATCHING_ALREADY_COUPLED;
            case MATCHING_FLEET_ERROR:
                return AddMiniError.MATCHING_FLEET_ERROR;
            case MATCHING_NOT_PART_OF_OPERATIONAL_FLEET:
                return AddMiniError.MATCHING_NOT_PART_OF_OPERATIONAL_FLEET;
            case MATCHING_MODULE_NOT_ACTIVATED_TRIGGERED:
                return AddMiniError.MATCHING_MODULE_NOT_ACTIVATED_TRIGGERED;
            case MATCHING_MODULE_NOT_ACTIVATED_TRIGGER_FAILED:
                return AddMiniError.MATCHING_MODULE_NOT_ACTIVATED_TRIGGER_FAILED;
            case MATCHING_CONTRACT_FAILED:
                return AddMiniError.MATCHING_CONTRACT_FAILED;
            case DEMATCHING_FAILED_CSM_DEACTIVATION_FAILED:
                return AddMiniError.DEMATCHING_FAILED_CSM_DEACTIVATION_FAILED;
            case DEMATCHING_FAILED_REFLEETING_FAILED:
                return AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED;
            case DEMATCHING_FAILED_REFLEETING_FAILED_DURING_UNMATCHING:
                return AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_UNMATCHING;
            case DEMATCHING_FAILED_REFLEETING_FAILED_DURING_MATCHING:
                return AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_MATCHING;
            case DEMATCHING_FAILED_REFLEETING_FAILED_DURING_PREPMATCHING:
                return AddMiniError.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_PREPMATCHING;
            case DEMATCHING_FAILED_OWNER_REMOVAL_FAILED:
                return AddMiniError.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED;
            case DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_UNMATCHING:
                return AddMiniError.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_UNMATCHING;
            case DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_PREPMATCHING:
                return AddMiniError.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_PREPMATCHING;
            case DEMATCHING_FAILED_ACTIVE_TRIP_EXISTS:
                return AddMiniError.DEMATCHING_FAILED_ACTIVE_TRIP_EXISTS;
            // Reached by any MiniServerErrorCode constant outside the seventeen names above, so
            // adding a server code without a case here yields null without any error.
            default:
                return null;
        }
    }

    /**
     * Every one of the seventeen AddMiniError constants has a case, so each one returns the server
     * code of the same name.
     */
    public static final MiniServerErrorCode toServerError(AddMiniError toServerError) {
        k.e(toServerError, "$this$toServerError");
        // The switch selects by constant, not by stringValue, so changing a string value leaves
        // this mapping unchanged.
        switch (toServerError) {
            case MATCHING_KEY_DETECTION_ERROR:
                return MiniServerErrorCode.MATCHING_KEY_DETECTION_ERROR;
            case MATCHING_VIN_INVALID:
                return MiniServerErrorCode.MATCHING_VIN_INVALID;
            case MATCHING_ALREADY_COUPLED:
                return MiniServerErrorCode.MATCHING_ALREADY_COUPLED;
            case MATCHING_FLEET_ERROR:
                return MiniServerErrorCode.MATCHING_FLEET_ERROR;
            case MATCHING_NOT_PART_OF_OPERATIONAL_FLEET:
                return MiniServerErrorCode.MATCHING_NOT_PART_OF_OPERATIONAL_FLEET;
            case MATCHING_MODULE_NOT_ACTIVATED_TRIGGERED:
                return MiniServerErrorCode.MATCHING_MODULE_NOT_ACTIVATED_TRIGGERED;
            case MATCHING_MODULE_NOT_ACTIVATED_TRIGGER_FAILED:
                return MiniServerErrorCode.MATCHING_MODULE_NOT_ACTIVATED_TRIGGER_FAILED;
            case MATCHING_CONTRACT_FAILED:
                return MiniServerErrorCode.MATCHING_CONTRACT_FAILED;
            case DEMATCHING_FAILED_CSM_DEACTIVATION_FAILED:
                return MiniServerErrorCode.DEMATCHING_FAILED_CSM_DEACTIVATION_FAILED;
            case DEMATCHING_FAILED_REFLEETING_FAILED:
                return MiniServerErrorCode.DEMATCHING_FAILED_REFLEETING_FAILED;
            case DEMATCHING_FAILED_REFLEETING_FAILED_DURING_UNMATCHING:
                return MiniServerErrorCode.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_UNMATCHING;
            case DEMATCHING_FAILED_REFLEETING_FAILED_DURING_MATCHING:
                return MiniServerErrorCode.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_MATCHING;
            case DEMATCHING_FAILED_REFLEETING_FAILED_DURING_PREPMATCHING:
                return MiniServerErrorCode.DEMATCHING_FAILED_REFLEETING_FAILED_DURING_PREPMATCHING;
            case DEMATCHING_FAILED_OWNER_REMOVAL_FAILED:
                return MiniServerErrorCode.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED;
            case DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_UNMATCHING:
                return MiniServerErrorCode.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_UNMATCHING;
            case DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_PREPMATCHING:
                return MiniServerErrorCode.DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_PREPMATCHING;
            case DEMATCHING_FAILED_ACTIVE_TRIP_EXISTS:
                return MiniServerErrorCode.DEMATCHING_FAILED_ACTIVE_TRIP_EXISTS;
            // Reachable only if AddMiniError gains a constant without a matching case here. The
            // conversion then throws instead of returning a value, unlike the null that
            // toPairVehicleError gives.
            default:
                throw new m();
        }
    }
}
