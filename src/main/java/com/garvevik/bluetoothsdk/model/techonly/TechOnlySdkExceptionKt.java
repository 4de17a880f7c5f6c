/*
 * Converts errors from the de.sysalio ErrorCode and TechOnlyException types into this package's
 * TechOnlyErrorType and TechOnlySdkException. Each static method takes the value to convert as its
 * only argument, and nothing is shared or cached between calls. toSdkException relies on
 * toSdkErrorType to pick the error type, so a new ErrorCode constant needs a case in that switch
 * before it can be wrapped.
 */
package com.garvevik.bluetoothsdk.model.techonly;

import kotlin.NoWhenBranchMatchedException;
import sysalio.techonly.sdk.mf.Intrinsics;

import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

public final class TechOnlySdkExceptionKt {
    /**
     * Maps each listed ErrorCode constant to the TechOnlyErrorType constant with the same name, so
     * the result depends only on the argument. For example, TIMEOUT gives
     * TechOnlyErrorType.TIMEOUT and TLS_FAILED gives TechOnlyErrorType.TLS_FAILED.
     */
    public static final TechOnlyErrorType toSdkErrorType(ErrorCode toSdkErrorType) {
        Intrinsics.e(toSdkErrorType, "$this$toSdkErrorType");
        switch (toSdkErrorType) {
            // Reached for any ErrorCode value that has no case below, and it throws
            // NoWhenBranchMatchedException rather than returning a type, so a caller never
            // receives null from this method. A null argument that got this far would make the
            // switch itself throw NullPointerException.
            default:
                throw new NoWhenBranchMatchedException();
            case FAILED:
                return TechOnlyErrorType.FAILED;
            case INVALID_STATE:
                return TechOnlyErrorType.INVALID_STATE;
            case MISSING_PERMISSION:
                return TechOnlyErrorType.MISSING_PERMISSION;
            case INVALID_BLUETOOTH_STATE:
                return TechOnlyErrorType.INVALID_BLUETOOTH_STATE;
            case PERMISSION_ALREADY_EXISTS:
                return TechOnlyErrorType.PERMISSION_ALREADY_EXISTS;
            case PERMISSION_ATTRIBUTES_INVALID:
                return TechOnlyErrorType.PERMISSION_ATTRIBUTES_INVALID;
            case PERMISSION_NOT_ISSUED_FOR_VIN:
                return TechOnlyErrorType.PERMISSION_NOT_ISSUED_FOR_VIN;
            case NO_NETWORK_PERMISSION:
                return TechOnlyErrorType.NO_NETWORK_PERMISSION;
            case PERMISSION_NOT_YET_VALID:
                return TechOnlyErrorType.PERMISSION_NOT_YET_VALID;
            case REST_CALL_FAILED:
                return TechOnlyErrorType.REST_CALL_FAILED;
            case PERMISSION_CORRUPTED:
                return TechOnlyErrorType.PERMISSION_CORRUPTED;
            case BLUETOOTH_COMMUNICATION_FAILED:
                return TechOnlyErrorType.BLUETOOTH_COMMUNICATION_FAILED;
            case TIMEOUT:
                return TechOnlyErrorType.TIMEOUT;
            case INVALID_PERMISSION_TOKEN:
                return TechOnlyErrorType.INVALID_PERMISSION_TOKEN;
            case INVALID_SECURITY_TOKEN:
                return TechOnlyErrorType.INVALID_SECURITY_TOKEN;
            case SECURITY_TOKEN_FETCH_FAILURE_NO_NETWORK:
                return TechOnlyErrorType.SECURITY_TOKEN_FETCH_FAILURE_NO_NETWORK;
            case SECURITY_TOKEN_FETCH_FAILURE_MITM_DETECTED:
                return TechOnlyErrorType.SECURITY_TOKEN_FETCH_FAILURE_MITM_DETECTED;
            case SECURITY_TOKEN_FETCH_FAILURE_POOR_NETWORK:
                return TechOnlyErrorType.SECURITY_TOKEN_FETCH_FAILURE_POOR_NETWORK;
            case SECURITY_TOKEN_FETCH_FAILURE_SERVICE_UNREACHABLE:
                return TechOnlyErrorType.SECURITY_TOKEN_FETCH_FAILURE_SERVICE_UNREACHABLE;
            case SECURITY_TOKEN_DEVICE_ID_MISMATCH:
                return TechOnlyErrorType.SECURITY_TOKEN_DEVICE_ID_MISMATCH;
            case SECURITY_TOKEN_FETCH_FAILURE_BAD_CONFIG:
                return TechOnlyErrorType.SECURITY_TOKEN_FETCH_FAILURE_BAD_CONFIG;
            case SECURITY_TOKEN_FETCH_FAILURE_INVALID_STATE:
                return TechOnlyErrorType.SECURITY_TOKEN_FETCH_FAILURE_INVALID_STATE;
            case VEHICLE_BAD_BACKEND_CONFIGURATION:
                return TechOnlyErrorType.VEHICLE_BAD_BACKEND_CONFIGURATION;
            case SECURITY_TOKEN_FETCH_FAILURE_UNKNOWN:
                return TechOnlyErrorType.SECURITY_TOKEN_FETCH_FAILURE_UNKNOWN;
            case SIGNING_SERVICE_UNAVAILABLE:
                return TechOnlyErrorType.SIGNING_SERVICE_UNAVAILABLE;
            case SERVICE_UNAVAILABLE:
                return TechOnlyErrorType.SERVICE_UNAVAILABLE;
            case SECURITY_TOKEN_FETCH_FAILURE_INVALID_MEASUREMENT_CONFIG:
                return TechOnlyErrorType.SECURITY_TOKEN_FETCH_FAILURE_INVALID_MEASUREMENT_CONFIG;
            case PERMISSION_QUOTA_EXCEEDED:
                return TechOnlyErrorType.PERMISSION_QUOTA_EXCEEDED;
            case TLS_FAILED:
                return TechOnlyErrorType.TLS_FAILED;
            case BLUETOOTH_SCAN_THROTTLE:
                return TechOnlyErrorType.BLUETOOTH_SCAN_THROTTLE;
            case BLUETOOTH_SCAN_APPLICATION_REGISTRATION_FAILED:
                return TechOnlyErrorType.BLUETOOTH_SCAN_APPLICATION_REGISTRATION_FAILED;
            case VALIDATION_VALUE_EMPTY:
                return TechOnlyErrorType.VALIDATION_VALUE_EMPTY;
            case VALIDATION_VALUE_NULL:
                return TechOnlyErrorType.VALIDATION_VALUE_NULL;
            case VALIDATION_VALUE_INVALID:
                return TechOnlyErrorType.VALIDATION_VALUE_INVALID;
        }
    }

    /**
     * Wraps a TechOnlyException as a TechOnlySdkException. The error type comes from
     * toSdkErrorType, the retryable flag comes from the error code's own isRetryable(), and the
     * original exception becomes the cause, so its message and stack trace stay reachable through
     * getCause().
     */
    public static final TechOnlySdkException toSdkException(TechOnlyException toSdkException) {
        Intrinsics.e(toSdkException, "$this$toSdkException");
        ErrorCode errorCode = toSdkException.getErrorCode();
        Intrinsics.d(errorCode, "errorCode");
        // If the code has no case in toSdkErrorType, the exception thrown there propagates from
        // this line and no wrapper is built.
        TechOnlyErrorType sdkErrorType = toSdkErrorType(errorCode);
        ErrorCode errorCode2 = toSdkException.getErrorCode();
        Intrinsics.d(errorCode2, "errorCode");
        // Example: an exception whose code is TIMEOUT yields errorType TIMEOUT, isRetryable equal
        // to TIMEOUT.isRetryable(), and the exception itself as the cause.
        return new TechOnlySdkException(sdkErrorType, errorCode2.isRetryable(), toSdkException);
    }
}
