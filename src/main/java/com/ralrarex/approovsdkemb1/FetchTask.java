package com.ralrarex.approovsdkemb1;

import android.os.Build;
import android.util.Base64;

import com.ralrarex.approovsdkemb1.Approov.TokenFetchCallback;
import com.ralrarex.approovsdkemb1.Approov.TokenFetchStatus;

import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * One queued fetch: a token fetch for the domain of a URL, or (without URL) the first check of the
 * configuration. The token is attested by the native service within the backstop timeout of the
 * configuration; the outcome goes to the callback through the fetcher's callback executor.
 * <p>
 * Native contract: a successful attestation returns the token bytes as data; for a URL key that
 * ends in "?measurement" the message carries the measurement configuration in Base64. A failed one
 * gives the ordinal of its {@link TokenFetchStatus} as code.
 */
public class FetchTask implements Runnable {

    private static final String MEASUREMENT_SUFFIX = "?measurement";

    private final TokenFetchCallback callback;
    private final String url;
    private final NativeApproov nativeApproov;
    private final EventLogger eventLogger;
    private final ApproovConfig configManager;
    private final TokenState tokenState;
    private final AttestationManager attestationManager;
    private final ApproovFetcher requestQueue;
    private final MetricsCounter callCounter;

    public FetchTask(TokenFetchCallback callback, String url, NativeApproov nativeApproov, EventLogger eventLogger,
                     ApproovConfig configManager, TokenState tokenState, AttestationManager attestationManager,
                     ApproovFetcher requestQueue, MetricsCounter callCounter) {
        this.callback = callback;
        this.url = url;
        this.nativeApproov = nativeApproov;
        this.eventLogger = eventLogger;
        this.configManager = configManager;
        this.tokenState = tokenState;
        this.attestationManager = attestationManager;
        this.requestQueue = requestQueue;
        this.callCounter = callCounter;
    }

    public TokenFetchCallback getCallback() {
        return callback;
    }

    @Override
    public void run() {
        boolean configChanged = configManager.getState() == ApproovConfig.ConfigState.Updated;
        boolean updateRequired = configManager.isUpdateRequired();
        if (url == null) {
            // configuration request: the configuration at hand is the checked one from now on
            callCounter.increment(MetricsCounter.Metric.CONFIG_NETWORK_FETCHES);
            configManager.markChecked();
            requestQueue.dispatchCallback(
                    requestQueue.newSuccessResult("", "", configChanged, updateRequired, null), callback);
            return;
        }

        callCounter.increment(MetricsCounter.Metric.TOKEN_NETWORK_FETCHES);
        eventLogger.logEvent(DebugLogEvent.DLE_NETWORK_TOKEN_FETCH, url);
        final boolean measurementRequested = url.endsWith(MEASUREMENT_SUFFIX);
        final String host = hostOf(measurementRequested
                ? url.substring(0, url.length() - MEASUREMENT_SUFFIX.length()) : url);
        final String[] measurement = new String[1];
        com.ralrarex.approovsdkemb1.TokenFetchResult fetched =
                requestQueue.fetchToken(configManager.getBackstopTimeout(), () -> attest(host, measurement));

        if (fetched.getStatus() != TokenFetchStatus.SUCCESS || fetched.getToken() == null) {
            TokenFetchStatus status = fetched.getStatus() == TokenFetchStatus.SUCCESS
                    ? TokenFetchStatus.INTERNAL_ERROR : fetched.getStatus();
            requestQueue.dispatchCallback(requestQueue.newFailureResult(status, configChanged, updateRequired), callback);
            return;
        }

        String token = new String(fetched.getToken(), StandardCharsets.UTF_8);
        tokenState.setAuthToken(token);
        eventLogger.logEvent(DebugLogEvent.DLE_RESULT_SUCCESS, host);
        if (measurementRequested) {
            byte[] measurementConfig = measurement[0] == null ? null : Base64.decode(measurement[0], Base64.NO_WRAP);
            requestQueue.dispatchCallback(new Approov().new TokenFetchResult(TokenFetchStatus.SUCCESS, token, "",
                    configChanged, updateRequired, null, measurementConfig), callback);
        } else {
            requestQueue.dispatchCallback(
                    requestQueue.newSuccessResult(token, "", configChanged, updateRequired, null), callback);
        }
    }

    /**
     * Asks the native service to attest the app for the host; runs on the fetch executor.
     */
    private com.ralrarex.approovsdkemb1.TokenFetchResult attest(String host, String[] measurement) {
        NativeApproov.NativeParams params = nativeApproov.new NativeParams(url, host, tokenState.getAuthToken(),
                tokenState.getOtherHeader(), attestationManager.getPackageName(),
                attestationManager.getVersionString(), Build.MODEL, "Android");
        // the app's identity, as ProofProvider hands it to the native service for a proof
        NativeApproov.NativeInfo enabling = nativeApproov.new NativeInfo("2.6.0-emb1", configManager.getPublicKeyHash(),
                attestationManager.getAppLabel(), attestationManager.getPackageName(),
                attestationManager.getVersionString(), configManager.getConfigName(), configManager.getBaseVersion());
        NativeApproov.NativeResult result =
                nativeApproov.attest(NativeApproov.NativeRequestType.REQUEST_ATTEST, url, host, enabling, params);
        if (result == null) {
            return new com.ralrarex.approovsdkemb1.TokenFetchResult(TokenFetchStatus.INTERNAL_ERROR, null);
        }
        if (result.success) {
            measurement[0] = result.message;
            return new com.ralrarex.approovsdkemb1.TokenFetchResult(TokenFetchStatus.SUCCESS, result.data);
        }
        TokenFetchStatus[] statuses = TokenFetchStatus.values();
        TokenFetchStatus status = result.code > 0 && result.code < statuses.length
                ? statuses[result.code] : TokenFetchStatus.INTERNAL_ERROR;
        return new com.ralrarex.approovsdkemb1.TokenFetchResult(status, null);
    }

    /**
     * The host of a URL, or the value itself when it is a bare host name.
     */
    private static String hostOf(String value) {
        try {
            String host = new URI(value).getHost();
            return host != null ? host : value;
        } catch (Exception e) {
            return value;
        }
    }
}
