/*
 * Each constant pairs a numeric code with a retry flag, both set once in the constructor; getValue
 * and isRetryable only read them. The numbers are not contiguous, e.g. 1206 is skipped between
 * 1205 and 1207.
 */
package de.sysalio.odm.techonlysdk.error;

/**
 * Error codes of the TechOnly SDK. Each code has a numeric value (10xx general, 11xx state and
 * permission, 12xx network, token and service, 13xx validation) and tells whether repeating the
 * failed operation may succeed.
 */
public enum ErrorCode {
    /**
     * The catch-all code, used by InternalTechOnlyException for every failure it wraps; it counts
     * as retryable.
     */
    FAILED(1000, true),
    INVALID_STATE(1101, false),
    MISSING_PERMISSION(1102, false),
    INVALID_BLUETOOTH_STATE(1103, true),
    PERMISSION_ALREADY_EXISTS(1104, false),
    PERMISSION_ATTRIBUTES_INVALID(1105, false),
    PERMISSION_NOT_ISSUED_FOR_VIN(1106, false),
    NO_NETWORK_PERMISSION(1107, false),
    /**
     * The code DecryptPermissionException carries when the stored permission cannot be decrypted;
     * it is not retryable.
     */
    PERMISSION_CORRUPTED(1108, false),
    PERMISSION_NOT_YET_VALID(1109, false),
    REST_CALL_FAILED(1201, true),
    BLUETOOTH_COMMUNICATION_FAILED(1202, true),
    TIMEOUT(1203, true),
    INVALID_PERMISSION_TOKEN(1204, false),
    INVALID_SECURITY_TOKEN(1205, false),
    SECURITY_TOKEN_FETCH_FAILURE_NO_NETWORK(1207, true),
    SECURITY_TOKEN_FETCH_FAILURE_MITM_DETECTED(1208, false),
    SECURITY_TOKEN_FETCH_FAILURE_POOR_NETWORK(1209, true),
    SECURITY_TOKEN_FETCH_FAILURE_SERVICE_UNREACHABLE(1210, true),
    SECURITY_TOKEN_FETCH_FAILURE_BAD_CONFIG(1211, false),
    SECURITY_TOKEN_FETCH_FAILURE_INVALID_STATE(1212, false),
    SECURITY_TOKEN_FETCH_FAILURE_UNKNOWN(1213, true),
    SECURITY_TOKEN_FETCH_FAILURE_INVALID_MEASUREMENT_CONFIG(1214, false),
    SECURITY_TOKEN_DEVICE_ID_MISMATCH(1215, false),
    VEHICLE_BAD_BACKEND_CONFIGURATION(1216, false),
    SIGNING_SERVICE_UNAVAILABLE(1217, true),
    SERVICE_UNAVAILABLE(1218, true),
    PERMISSION_QUOTA_EXCEEDED(1219, false),
    TLS_FAILED(1220, false),
    BLUETOOTH_SCAN_THROTTLE(1221, true),
    BLUETOOTH_SCAN_APPLICATION_REGISTRATION_FAILED(1222, true),
    VALIDATION_VALUE_INVALID(1301, false),
    VALIDATION_VALUE_NULL(1302, false),
    VALIDATION_VALUE_EMPTY(1303, false);

    private final int value;
    private final boolean retryable;

    ErrorCode(int value, boolean retryable) {
        this.value = value;
        this.retryable = retryable;
    }

    /**
     * A numeric value separate from ordinal(), so reordering the constants changes their ordinals
     * but not this value.
     */
    public int getValue() {
        return value;
    }

    /**
     * True for e.g. TIMEOUT and REST_CALL_FAILED; false for e.g. all three VALIDATION_ codes.
     */
    public boolean isRetryable() {
        return retryable;
    }
}
