/*
 * Converts the network-layer error enum into the business-layer MiniServerErrorCode through one
 * static function. A null input yields UNKNOWN instead of failing. Each listed network constant
 * maps to the business constant of the same name. A non-null network constant absent from the
 * switch ends in an exception rather than a silent fallback, so any constant added to the network
 * enum needs a matching case here.
 */
package com.garvevik.mtools.core.errorhandling.model.business;

import kotlin.NoWhenBranchMatchedException;

import com.garvevik.mtools.core.errorhandling.model.network.MiniServerErrorCodeNm;

public final class MiniServerErrorCodeKt {
    /**
     * Every path that returns gives a non-null business code. Callers get an exception only when
     * the network enum holds a value this switch does not name.
     */
    public static final MiniServerErrorCode toMiniServerErrorCode(MiniServerErrorCodeNm networkCode) {
        MiniServerErrorCodeNm miniServerErrorCodeNm = networkCode;
        // This check must come before the switch, because switching on a null enum reference in
        // Java throws NullPointerException. With it, toMiniServerErrorCode(null) returns UNKNOWN.
        if (miniServerErrorCodeNm == null) {
            return MiniServerErrorCode.UNKNOWN;
        }
        // Cases match by constant, not by ordinal, so reordering either enum keeps this mapping
        // intact. Renaming a constant on either side breaks compilation here rather than changing
        // behaviour.
        switch (miniServerErrorCodeNm) {
            // Each case passes the code through under the same name with no merging of related
            // codes. For example, INVALID_VOUCHER from the server becomes
            // MiniServerErrorCode.INVALID_VOUCHER.
            case UNKNOWN_TENANT:
                return MiniServerErrorCode.UNKNOWN_TENANT;
            case INCORRECT_PASSWORD_FORMAT:
                return MiniServerErrorCode.INCORRECT_PASSWORD_FORMAT;
            case INCORRECT_VERIFICATION_CODE:
                return MiniServerErrorCode.INCORRECT_VERIFICATION_CODE;
            case POLICY_NOT_ACCEPTED:
                return MiniServerErrorCode.POLICY_NOT_ACCEPTED;
            case MISSING_PARAMETER:
                return MiniServerErrorCode.MISSING_PARAMETER;
            case FORBIDDEN:
                return MiniServerErrorCode.FORBIDDEN;
            case NOT_FOUND:
                return MiniServerErrorCode.NOT_FOUND;
            case CLIENT_ROLE_MISMATCH:
                return MiniServerErrorCode.CLIENT_ROLE_MISMATCH;
            case WRONG_SIGNUP_CLIENT:
                return MiniServerErrorCode.WRONG_SIGNUP_CLIENT;
            case VALIDATION_FAILED:
                return MiniServerErrorCode.VALIDATION_FAILED;
            case INVALID_SERVICE_AREA:
                return MiniServerErrorCode.INVALID_SERVICE_AREA;
            case INVALID_VOUCHER:
                return MiniServerErrorCode.INVALID_VOUCHER;
            case UNAUTHORIZED:
                return MiniServerErrorCode.UNAUTHORIZED;
            case OUTDATED_CLIENT:
                return MiniServerErrorCode.OUTDATED_CLIENT;
            case DEVICE_CHANGE_VERIFICATION_REQUIRED:
                return MiniServerErrorCode.DEVICE_CHANGE_VERIFICATION_REQUIRED;
            case SERVICE_MAINTENANCE:
                return MiniServerErrorCode.SERVICE_MAINTENANCE;
            // The matching and dematching variants stay one for one. As a result,
            // DEMATCHING_FAILED_REFLEETING_FAILED_DURING_MATCHING and
            // DEMATCHING_FAILED_REFLEETING_FAILED_DURING_UNMATCHING reach callers as different
            // values.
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
            case PASSWORD_ALREADY_USED:
                return MiniServerErrorCode.PASSWORD_ALREADY_USED;
            case ACCOUNT_NOT_FOUND_OR_VERIFICATION_CODE_IS_WRONG:
                return MiniServerErrorCode.ACCOUNT_NOT_FOUND_OR_VERIFICATION_CODE_IS_WRONG;
            case ACTIVE_TRIP_EXISTS:
                return MiniServerErrorCode.ACTIVE_TRIP_EXISTS;
            case TRIP_CREATE_OVERLAPPING_FORBIDDEN:
                return MiniServerErrorCode.TRIP_CREATE_OVERLAPPING_FORBIDDEN;
            case START_FORBIDDEN_DUE_TO_OTHER_TRIP:
                return MiniServerErrorCode.START_FORBIDDEN_DUE_TO_OTHER_TRIP;
            case PEER_FROM_DIFFERENT_MARKET:
                return MiniServerErrorCode.PEER_FROM_DIFFERENT_MARKET;
            // Reached only by a non-null network constant with no case above. Throwing
            // NoWhenBranchMatchedException makes an unmapped server code surface as a failure at
            // this call instead of being folded into UNKNOWN like null is.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
