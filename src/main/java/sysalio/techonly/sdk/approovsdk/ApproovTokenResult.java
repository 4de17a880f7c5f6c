package sysalio.techonly.sdk.approovsdk;

/**
 * Result of an Approov token fetch: status, token, the Approov result code (ARC), whether the
 * Approov configuration changed, whether pins must be applied and the measurement config, if one
 * was requested.
 */
public class ApproovTokenResult {

    public final ApproovTokenStatus status;
    public final String token;
    public final String arc;
    public final boolean configChanged;
    public final boolean forceApplyPins;
    public final byte[] measurementConfig;

    public ApproovTokenResult(ApproovTokenStatus status, String token, String arc, boolean configChanged,
                              boolean forceApplyPins, byte[] measurementConfig) {
        this.status = status;
        this.token = token;
        this.arc = arc;
        this.configChanged = configChanged;
        this.forceApplyPins = forceApplyPins;
        this.measurementConfig = measurementConfig;
    }
}
