/*
 * Sorts add-mini error values into dialog types through one stateless static switch, so the caller
 * can pick how a failure is shown; RETRY is never produced here.
 */
package sysalio.techonly.sdk.addmini;

import kotlin.NoWhenBranchMatchedException;
import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.minisharing.screens.addmini.model.AddMiniError;

public final class AddMiniErrorDialogMapper {

    public static final DialogType toDialogType(AddMiniError $receiver) {
        Intrinsics.e($receiver, "$this$toDialogType");
        switch ($receiver) {
            case MATCHING_KEY_DETECTION_ERROR:
            case MATCHING_MODULE_NOT_ACTIVATED_TRIGGERED:
            case MATCHING_CONTRACT_FAILED:
            case DEMATCHING_FAILED_CSM_DEACTIVATION_FAILED:
            case DEMATCHING_FAILED_ACTIVE_TRIP_EXISTS:
            case MATCHING_MODULE_NOT_ACTIVATED_TRIGGER_FAILED:
            case MATCHING_FLEET_ERROR:
                // Seven key, activation, contract, fleet and dematching failures share the INFO
                // type.
                return DialogType.INFO;
            case DEMATCHING_FAILED_REFLEETING_FAILED:
            case MATCHING_NOT_PART_OF_OPERATIONAL_FLEET:
            case DEMATCHING_FAILED_REFLEETING_FAILED_DURING_MATCHING:
                // Refleeting failures with no stated phase, or during matching, and vehicles
                // outside the operational fleet map to CANCEL.
                return DialogType.CANCEL;
            case MATCHING_VIN_INVALID:
            case MATCHING_ALREADY_COUPLED:
            case DEMATCHING_FAILED_REFLEETING_FAILED_DURING_UNMATCHING:
            case DEMATCHING_FAILED_REFLEETING_FAILED_DURING_PREPMATCHING:
            case DEMATCHING_FAILED_OWNER_REMOVAL_FAILED:
            case DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_UNMATCHING:
            case DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_PREPMATCHING:
                // An invalid VIN, an already coupled vehicle, and owner-removal or refleeting
                // failures during unmatching or prepmatching map to ACTION.
                return DialogType.ACTION;
            default:
                // Any constant not listed above ends here and throws rather than getting a
                // fallback type.
                throw new NoWhenBranchMatchedException();
        }
    }
}
