package com.garvevik.mtools.core.errorhandling.model.network;

import sysalio.techonly.sdk.r7.c;

/**
 * Used to map error codes returned in API responses
 */
public enum MiniServerErrorCodeNm {

    /**
     * Enum constants hash by identity, so the hash of any model holding one can differ between
     * runs. Do not store those hash values.
     */
    @c("unknown_tenant")
    UNKNOWN_TENANT,

    @c("incorrect_password_format")
    INCORRECT_PASSWORD_FORMAT,

    @c("incorrect_verification_code")
    INCORRECT_VERIFICATION_CODE,

    @c("policy_not_accepted")
    POLICY_NOT_ACCEPTED,

    @c("missing_parameter")
    MISSING_PARAMETER,

    @c("forbidden")
    FORBIDDEN,

    @c("not_found")
    NOT_FOUND,

    @c("validation_failed")
    VALIDATION_FAILED,

    @c("invalid_service_area")
    INVALID_SERVICE_AREA,

    @c("client_role_mismatch")
    CLIENT_ROLE_MISMATCH,

    @c("wrong_singup_client")
    WRONG_SIGNUP_CLIENT,

    @c("invalid_voucher")
    INVALID_VOUCHER,

    @c("unauthorized")
    UNAUTHORIZED,

    @c("outdated_client")
    OUTDATED_CLIENT,

    @c("service_maintenance")
    SERVICE_MAINTENANCE,

    // registration / verification specific
    @c("DEVICE_CHANGE_VERIFICATION_REQUIRED")
    DEVICE_CHANGE_VERIFICATION_REQUIRED,

    // matching / dematching specific

    @c("matching_key_detection_error")
    MATCHING_KEY_DETECTION_ERROR,

    @c("matching_vin_invalid")
    MATCHING_VIN_INVALID,

    @c("matching_already_coupled")
    MATCHING_ALREADY_COUPLED,

    @c("matching_fleet_error")
    MATCHING_FLEET_ERROR,

    @c("matching_not_part_of_operational_fleet")
    MATCHING_NOT_PART_OF_OPERATIONAL_FLEET,

    @c("matching_module_not_activated_triggered")
    MATCHING_MODULE_NOT_ACTIVATED_TRIGGERED,

    @c("matching_module_not_activated_trigger_failed")
    MATCHING_MODULE_NOT_ACTIVATED_TRIGGER_FAILED,

    @c("matching_contract_failed")
    MATCHING_CONTRACT_FAILED,

    @c("dematching_failed_csm_deactivation_failed")
    DEMATCHING_FAILED_CSM_DEACTIVATION_FAILED,

    @c("dematching_failed_refleeting_failed")
    DEMATCHING_FAILED_REFLEETING_FAILED,

    @c("dematching_failed_refleeting_failed_during_unmatching")
    DEMATCHING_FAILED_REFLEETING_FAILED_DURING_UNMATCHING,

    @c("dematching_failed_refleeting_failed_during_matching")
    DEMATCHING_FAILED_REFLEETING_FAILED_DURING_MATCHING,

    @c("dematching_failed_refleeting_failed_during_prepmatching")
    DEMATCHING_FAILED_REFLEETING_FAILED_DURING_PREPMATCHING,

    @c("dematching_failed_owner_removal_failed")
    DEMATCHING_FAILED_OWNER_REMOVAL_FAILED,

    @c("dematching_failed_owner_removal_failed_unmatching")
    DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_UNMATCHING,

    @c("dematching_failed_owner_removal_failed_prepmatching")
    DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_PREPMATCHING,

    @c("dematching_failed_active_trip_exists")
    DEMATCHING_FAILED_ACTIVE_TRIP_EXISTS,

    @c("password_already_used")
    PASSWORD_ALREADY_USED,

    @c("account_not_found_or_verification_code_is_wrong")
    ACCOUNT_NOT_FOUND_OR_VERIFICATION_CODE_IS_WRONG,

    @c("active_trip_exists")
    ACTIVE_TRIP_EXISTS,

    @c("trip_create_overlapping_forbidden")
    TRIP_CREATE_OVERLAPPING_FORBIDDEN,

    @c("start_forbidden_due_to_other_trip")
    START_FORBIDDEN_DUE_TO_OTHER_TRIP,

    /**
     * Declaration order fixes each ordinal(). A value added after this one keeps the existing
     * ordinals, but inserting one earlier shifts every later ordinal.
     */
    @c("peer_from_different_market")
    PEER_FROM_DIFFERENT_MARKET
}
