package de.sysalio.odm.techonlysdk.components.security.integrity;

/**
 * The result of the integrity check.
 */
public enum IntegrityCheckResult {
    /**
     * Backend could successfully verify the validity of the Approov token and thus the integrity of the used device.
     */
    VALID,
    /**
     * Backend identified the provided Approov token as invalid.
     */
    INVALID,
    /**
     * The integrity could not be validated.
     */
    UNAVAILABLE;

    private static final int SUCCESS_CODE = 200;
    private static final int SUCCESS_CODE_NO_CONTENT = 204;
    private static final int UNAUTHORIZED_CODE = 401;

    /**
     * Maps an HTTP status from the check backend: 200 and 204 count as valid, 401 as invalid, and
     * every other code, such as 403 or 500, as unavailable.
     */
    public static IntegrityCheckResult fromResponseCode(int responseCode) {
        switch (responseCode) {
            case SUCCESS_CODE:
            case SUCCESS_CODE_NO_CONTENT:
                return VALID;
            case UNAUTHORIZED_CODE:
                return INVALID;
            default:
                return UNAVAILABLE;
        }
    }
}
