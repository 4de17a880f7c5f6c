package com.ralrarex.approovsdkemb1;

import android.content.Context;

/**
 * Public entry point of the embedded Approov SDK: initializes the one {@link ApproovService} of the
 * app and passes the calls of the app on to it.
 */
public class Approov {

    private static final String SDK_VERSION = "2.6.0-emb1";

    private static ApproovService service;

    /**
     * Result of a token fetch.
     */
    public enum TokenFetchStatus {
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
        INTERNAL_ERROR
    }

    /**
     * Receives the result of an asynchronous token fetch.
     */
    public interface TokenFetchCallback {
        void approovCallback(TokenFetchResult result);
    }

    /**
     * The outcome of a token fetch: status, token, Approov result code, whether the configuration
     * changed, whether pins must be applied again, the cookie data and, when requested, the
     * measurement configuration.
     */
    public class TokenFetchResult {
        private final TokenFetchStatus status;
        private final String token;
        private final String arc;
        private final boolean configChanged;
        private final boolean forceApplyPins;
        private final byte[] cookie;
        private final byte[] measurementConfig;

        public TokenFetchResult(TokenFetchStatus status, String token, String arc, boolean configChanged,
                                boolean forceApplyPins, byte[] cookie, byte[] measurementConfig) {
            this.status = status;
            this.token = token;
            this.arc = arc;
            this.configChanged = configChanged;
            this.forceApplyPins = forceApplyPins;
            this.cookie = cookie;
            this.measurementConfig = measurementConfig;
        }

        public TokenFetchStatus getStatus() {
            return status;
        }

        public String getToken() {
            return token;
        }

        public String getARC() {
            return arc;
        }

        public boolean isConfigChanged() {
            return configChanged;
        }

        public boolean isForceApplyPins() {
            return forceApplyPins;
        }

        public byte[] getCookie() {
            return cookie;
        }

        public byte[] getMeasurementConfig() {
            return measurementConfig;
        }
    }

    /**
     * Initializes the SDK, or reinitializes it with a new configuration on later calls.
     *
     * @param context the application context
     * @param config the base configuration
     * @param updateConfig an optional configuration update
     * @param comment optional custom data bound into the device secret
     */
    public static synchronized void initialize(Context context, String config, String updateConfig, String comment) {
        if (service == null) {
            service = new ApproovService(context, config, updateConfig, comment, null, null, null);
        } else {
            service.reinitialize(context, config, updateConfig, comment);
        }
    }

    private static synchronized ApproovService service() {
        if (service == null) {
            throw new IllegalStateException("Approov has not been initialized");
        }
        return service;
    }

    public static String getSDKVersion(Context context) {
        return SDK_VERSION;
    }

    public static void setUserProperty(String property) {
        service().setUserProperty(property);
    }

    public static String getDeviceID() {
        return service().getInstanceId();
    }

    /**
     * Fetches a token for the domain of the URL and blocks until it is there.
     */
    public static TokenFetchResult fetchApproovTokenAndWait(String url) {
        return service().fetchTokenSync(url);
    }

    /**
     * Returns the current configuration, fetching it first if it was not fetched yet.
     */
    public static String fetchConfig() {
        return service().fetchConfig();
    }

    public static byte[] getIntegrityMeasurementProof(byte[] nonce, byte[] measurementConfig) {
        return service().getIntegrityMeasurementProof(nonce, measurementConfig);
    }
}
