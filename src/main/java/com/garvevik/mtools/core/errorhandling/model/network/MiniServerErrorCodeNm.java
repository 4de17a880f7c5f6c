/*
 * Lists the error codes a server can return, each constant tied by Gson's @SerializedName to the
 * exact string used on the wire. Gson uses that string both when reading a JSON error code into a
 * constant and when writing one out. The Java names can therefore change without affecting the
 * wire format, but changing an annotation value changes which JSON string maps to the constant.
 * The constants serve as the errorCode type of MiniErrorResponseNm and
 * MiniBulkChangeErrorResponseNm.
 */
package com.garvevik.mtools.core.errorhandling.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Used to map error codes returned in API responses
 */
public enum MiniServerErrorCodeNm {

    /**
     * The first group holds general codes in lower snake case. Gson reads a JSON value that
     * matches none of the annotations as null rather than as any constant, so errorCode fields can
     * be null.
     */
    @SerializedName("unknown_tenant")
    UNKNOWN_TENANT,

    @SerializedName("incorrect_password_format")
    INCORRECT_PASSWORD_FORMAT,

    @SerializedName("incorrect_verification_code")
    INCORRECT_VERIFICATION_CODE,

    @SerializedName("policy_not_accepted")
    POLICY_NOT_ACCEPTED,

    @SerializedName("missing_parameter")
    MISSING_PARAMETER,

    @SerializedName("forbidden")
    FORBIDDEN,

    @SerializedName("not_found")
    NOT_FOUND,

    @SerializedName("validation_failed")
    VALIDATION_FAILED,

    @SerializedName("invalid_service_area")
    INVALID_SERVICE_AREA,

    @SerializedName("client_role_mismatch")
    CLIENT_ROLE_MISMATCH,

    /**
     * The wire string is matched character for character and differs from the constant name, so
     * the annotation must keep this spelling for the code to be recognised.
     */
    @SerializedName("wrong_singup_client")
    WRONG_SIGNUP_CLIENT,

    @SerializedName("invalid_voucher")
    INVALID_VOUCHER,

    @SerializedName("unauthorized")
    UNAUTHORIZED,

    @SerializedName("outdated_client")
    OUTDATED_CLIENT,

    @SerializedName("service_maintenance")
    SERVICE_MAINTENANCE,

    // registration / verification specific
    @SerializedName("DEVICE_CHANGE_VERIFICATION_REQUIRED")
    DEVICE_CHANGE_VERIFICATION_REQUIRED,

    // matching / dematching specific

    @SerializedName("matching_key_detection_error")
    MATCHING_KEY_DETECTION_ERROR,

    /**
     * From here to DEMATCHING_FAILED_ACTIVE_TRIP_EXISTS, every wire string starts with matching_
     * or dematching_failed_, and each constant name is the upper-case form of its string.
     */
    @SerializedName("matching_vin_invalid")
    MATCHING_VIN_INVALID,

    @SerializedName("matching_already_coupled")
    MATCHING_ALREADY_COUPLED,

    @SerializedName("matching_fleet_error")
    MATCHING_FLEET_ERROR,

    @SerializedName("matching_not_part_of_operational_fleet")
    MATCHING_NOT_PART_OF_OPERATIONAL_FLEET,

    @SerializedName("matching_module_not_activated_triggered")
    MATCHING_MODULE_NOT_ACTIVATED_TRIGGERED,

    @SerializedName("matching_module_not_activated_trigger_failed")
    MATCHING_MODULE_NOT_ACTIVATED_TRIGGER_FAILED,

    @SerializedName("matching_contract_failed")
    MATCHING_CONTRACT_FAILED,

    /**
     * The dematching variants split one failure kind by the step it happened in, such as
     * unmatching, matching or prepmatching, and each step has its own wire string.
     */
    @SerializedName("dematching_failed_csm_deactivation_failed")
    DEMATCHING_FAILED_CSM_DEACTIVATION_FAILED,

    @SerializedName("dematching_failed_refleeting_failed")
    DEMATCHING_FAILED_REFLEETING_FAILED,

    @SerializedName("dematching_failed_refleeting_failed_during_unmatching")
    DEMATCHING_FAILED_REFLEETING_FAILED_DURING_UNMATCHING,

    @SerializedName("dematching_failed_refleeting_failed_during_matching")
    DEMATCHING_FAILED_REFLEETING_FAILED_DURING_MATCHING,

    @SerializedName("dematching_failed_refleeting_failed_during_prepmatching")
    DEMATCHING_FAILED_REFLEETING_FAILED_DURING_PREPMATCHING,

    @SerializedName("dematching_failed_owner_removal_failed")
    DEMATCHING_FAILED_OWNER_REMOVAL_FAILED,

    @SerializedName("dematching_failed_owner_removal_failed_unmatching")
    DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_UNMATCHING,

    @SerializedName("dematching_failed_owner_removal_failed_prepmatching")
    DEMATCHING_FAILED_OWNER_REMOVAL_FAILED_PREPMATCHING,

    @SerializedName("dematching_failed_active_trip_exists")
    DEMATCHING_FAILED_ACTIVE_TRIP_EXISTS,

    @SerializedName("password_already_used")
    PASSWORD_ALREADY_USED,

    @SerializedName("account_not_found_or_verification_code_is_wrong")
    ACCOUNT_NOT_FOUND_OR_VERIFICATION_CODE_IS_WRONG,

    @SerializedName("active_trip_exists")
    ACTIVE_TRIP_EXISTS,

    @SerializedName("trip_create_overlapping_forbidden")
    TRIP_CREATE_OVERLAPPING_FORBIDDEN,

    @SerializedName("start_forbidden_due_to_other_trip")
    START_FORBIDDEN_DUE_TO_OTHER_TRIP,

    /**
     * This is the last constant and has no trailing comma, so adding a code below it needs a comma
     * here.
     */
    @SerializedName("peer_from_different_market")
    PEER_FROM_DIFFERENT_MARKET
}
