package sysalio.techonly.sdk.approovsdk;

/**
 * Outcome of an Approov token fetch, as the SDK sees it.
 */
public enum ApproovTokenStatus {
    SUCCESS,
    NO_NETWORK,
    MITM_DETECTED,
    POOR_NETWORK,
    NO_APPROOV_SERVICE,
    BAD_URL,
    UNKNOWN_URL,
    UNPROTECTED_URL,
    NO_NETWORK_PERMISSION,
    MISSING_LIB_DEPENDENCY,
    INTERNAL_ERROR,
    UNKNOWN
}
