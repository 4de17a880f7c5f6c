/*
 * Fetches Approov tokens for a URL's host, optionally with a measurement config, and builds
 * integrity measurement proofs from a nonce and a hash. fetchSecurityToken picks the host key and
 * delegates to fetchApproovToken. That method times the blocking Approov call through the caller's
 * TimeoutTimer, maps the SDK status with mapTokenStatus, and either returns the result or throws
 * SecurityTokenFetchException with a matching ErrorCode. A successful fetch that reports a changed
 * configuration also saves the new config through the shared ApproovConfigStore and records a
 * metric. getIntegrityProof wraps getIntegrityMeasurementProof in a timed metric and pairs the
 * nonce with its proof in an AttestationToken.
 */
package sysalio.techonly.sdk.approov2;

import sysalio.techonly.sdk.approovsdk.ApproovLogger;
import sysalio.techonly.sdk.approovsdk.ApproovSdkWrapper;
import sysalio.techonly.sdk.approovsdk.ApproovTokenResult;
import sysalio.techonly.sdk.approovsdk.ApproovTokenStatus;
import sysalio.techonly.sdk.metric.MetricReporter;
import sysalio.techonly.sdk.metric.TimedOccurrenceTracker;
import sysalio.techonly.sdk.timeout.ScheduledTimeout;
import sysalio.techonly.sdk.timeout.TimeoutControl;
import sysalio.techonly.sdk.timeout.TimeoutTimer;

import com.ralrarex.approovsdkemb1.Approov;

import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass;
import de.sysalio.odm.sdk.metric.TimedOccurrenceOuterClass;
import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.SecurityTokenFetchException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.net.URL;

/**
 * Responsible for requesting security integrity checks to the Approov SDK backend.
 */
public class ApproovTokenService implements IntegrityKey {

    public static final DebugLogger logger = DebugLogger.getLogger(ApproovTokenService.class);

    public final ApproovSdkWrapper approov;
    /**
     * Receives a simple occurrence for every persisted config update, and one timed occurrence per
     * integrity proof request whether it succeeds or fails.
     */
    public final MetricReporter metrics;

    /**
     * Used here only to overwrite the persisted update config when a successful token fetch
     * reports that the configuration changed.
     */
    public final ApproovConfigStore configStore;

    /**
     * Instantiates a new instance of {@code ApproovTokenService}
     */
    public ApproovTokenService(ApproovSdkWrapper approov,
                               ApproovConfigStore configStore,
                               MetricReporter metrics) {
        this.approov = approov;
        this.configStore = configStore;
        this.metrics = metrics;
    }

    /**
     * Requests the current Approov token for the host of the given {@link URL} and optionally
     * requests the measurement config
     *
     * @param url                The target URL.
     * @param includeMeasurement Flag that indicated if a measurement is requested.
     * @param timeoutControl     Timeout for the call
     * @return The fetched security token
     * @throws InternalTechOnlyException When no URL was provided.
     */
    public final SecurityToken fetchSecurityToken(URL url, boolean includeMeasurement,
                                                  TimeoutControl timeoutControl) {
        // A null URL is rejected before the timeout is started or Approov is contacted, so no
        // timer state changes on this path.
        if (url == null) {
            logger.error("No valid URL was provided.");
            throw new InternalTechOnlyException("No valid URL was provided.");
        }

        SecurityToken securityToken;
        if (includeMeasurement) {
            // Asking for a measurement uses the host with "?measurement" appended as the key, so
            // host h is fetched as h?measurement; the plain branch below uses h alone.
            final ApproovTokenResult result = this.fetchApproovToken(
                    url.getHost() + "?measurement", timeoutControl
            );
            final byte[] measurementConfig = result.measurementConfig;
            // fetchApproovToken has already thrown for every non-success status, so reaching here
            // means SUCCESS; a missing config is still treated as a failure with its own error
            // code.
            if (measurementConfig == null) {
                logger.error("Approov did not return a valid measurement config");
                throw new SecurityTokenFetchException(
                        ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_INVALID_MEASUREMENT_CONFIG
                );
            } else {
                // The config is set after construction because SecurityToken takes only the token
                // string; tokens from the plain branch keep a null measurementConfig.
                securityToken = new SecurityToken(result.token);
                securityToken.measurementConfig = measurementConfig;
            }
        } else {
            final ApproovTokenResult result = this.fetchApproovToken(
                    url.getHost(), timeoutControl
            );
            securityToken = new SecurityToken(result.token);
        }

        return securityToken;
    }

    /**
     * @param urlKey           The url for which the token shall be given.
     * @param timeoutControl   Timeout config
     * @return An {@link ApproovTokenResult} result.
     */
    public final ApproovTokenResult fetchApproovToken(String urlKey, TimeoutControl timeoutControl) {
        // The casts require the control to be a TimeoutTimer whose state is a ScheduledTimeout;
        // any other implementation fails here with ClassCastException before Approov is called.
        final TimeoutTimer timer = (TimeoutTimer) timeoutControl;
        TimeoutTimer.logger.debug("Request about to call. Starting timeout.");
        ((ScheduledTimeout) timer.state).start();
        // Blocks the calling thread until Approov returns, so the timer started above spans the
        // whole wait and is stopped only once the result has been copied.
        final Approov.TokenFetchResult result = Approov.fetchApproovTokenAndWait(urlKey);
        final ApproovTokenStatus resultStatus = this.mapTokenStatus(result);
        // Copies every field of the SDK result into ApproovTokenResult, so the rest of this method
        // and its callers work only with that type.
        final ApproovTokenResult tokenResult = new ApproovTokenResult(
                resultStatus,
                result.getToken(),
                result.getARC(),
                result.isConfigChanged(),
                result.isForceApplyPins(),
                result.getMeasurementConfig()
        );
        timer.stop();

        ErrorCode errorCode = null;
        final ApproovTokenStatus status = tokenResult.status;
        final String arc = tokenResult.arc;
        // The ARC is logged only when Approov supplied a non-empty one, whatever the status.
        if (arc != null && !arc.isEmpty()) {
            logger.info("Approov ARC {}", arc);
        }

        // Only SUCCESS returns; every other case sets an error code and falls through to the
        // shared logging and throw below. UNKNOWN sets no code, so errorCode stays null in the
        // warning and in the exception.
        switch (status) {
            case SUCCESS:
                // On a config change, the current config is fetched from Approov and written over
                // any earlier update file. A write failure is only logged inside
                // saveUpdatedConfig, so the metric is still recorded and the token still returned.
                if (tokenResult.configChanged) {
                    logger.info("Configuration has changed. Persisting it");
                    String config = Approov.fetchConfig();
                    this.configStore.saveUpdatedConfig(config);
                    this.metrics.recordSimpleMetric(
                            SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType.APPROOV_CONFIG_UPDATE,
                            "Config update on token request."
                    );
                }
                return tokenResult;
            case NO_NETWORK_PERMISSION:
                errorCode = ErrorCode.NO_NETWORK_PERMISSION;
                break;
            case INTERNAL_ERROR:
                errorCode = ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_UNKNOWN;
                break;
            case NO_NETWORK:
                errorCode = ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_NO_NETWORK;
                break;
            case POOR_NETWORK:
                errorCode = ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_POOR_NETWORK;
                break;
            case NO_APPROOV_SERVICE:
                errorCode = ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_SERVICE_UNREACHABLE;
                break;
            case MITM_DETECTED:
                errorCode = ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_MITM_DETECTED;
                break;
            // BAD_URL, UNKNOWN_URL and UNPROTECTED_URL all map to the same BAD_CONFIG code; only
            // the debug message tells them apart.
            case BAD_URL:
                errorCode = ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_BAD_CONFIG;
                logger.debug("Bad Url");
                break;
            case UNKNOWN_URL:
                errorCode = ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_BAD_CONFIG;
                logger.debug("Unknown Url");
                break;
            case UNPROTECTED_URL:
                errorCode = ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_BAD_CONFIG;
                logger.debug("Unprotected Url");
                break;
            // Unlike the URL cases, this status is logged at error level before the shared throw.
            case MISSING_LIB_DEPENDENCY:
                errorCode = ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_INVALID_STATE;
                logger.error("Missing Lib Dependency");
                break;
            case UNKNOWN:
                logger.error("The status was not known.");
                break;
        }

        logger.debug("The request to get a security token failed with status: {}", status);
        logger.warn("The request to get a security token failed. ErrorCode: {}", errorCode);

        throw new SecurityTokenFetchException(errorCode);
    }

    /**
     * Creates an HMAC from the given nonce using the dna hash
     *
     * @param nonce   The unique nonce to create the hash
     * @param dnaHash The secret dna hash information
     * @return The hash value
     */
    public final byte[] getIntegrityMeasurementProof(byte[] nonce, byte[] dnaHash) {
        // Every exception from Approov becomes an InternalTechOnlyException whose cause is only
        // logged, and a null proof is rejected the same way, so callers get either a non-null
        // proof or that exception.
        byte[] dnaHashHMAC;
        try {
            dnaHashHMAC = Approov.getIntegrityMeasurementProof(nonce, dnaHash);
        } catch (Exception e) {
            logger.error("Requesting measurement proof failed.", e);
            throw new InternalTechOnlyException("Requesting measurement proof failed.");
        }

        if (dnaHashHMAC == null) {
            logger.error("No valid dnaHashHMAC could be generated.");
            throw new InternalTechOnlyException("No valid dnaHashHMAC could be generated.");
        }

        return dnaHashHMAC;
    }

    /**
     * Gets the Approov's proof given the nonce and a dna hash
     *
     * @param nonce      The nonce
     * @param dnaHash    The dna hash
     * @return The nonce together with its measurement proof.
     * @throws InternalTechOnlyException      Thrown when the Approov's proof generation failed.
     */
    public final AttestationToken getIntegrityProof(byte[] nonce, byte[] dnaHash) {
        // A fresh tracker per call measures how long the proof takes, tagged with the
        // integrity-proof occurrence type.
        final TimedOccurrenceTracker tracker
                = new TimedOccurrenceTracker(
                TimedOccurrenceOuterClass.TimedOccurrence.OccurrenceType.APPROOV_GET_INTEGRITY_MEASUREMENT_PROOF);

        tracker.startStep(TimedOccurrenceOuterClass.TimedOccurrence.Step.StepType.PERFORM_MAIN_FUNCTION);
        try {
            // On success the tracker is paused before returning; if a TechOnlyException escapes,
            // it is resumed and rethrown. The finally block records the tracker in both cases, and
            // also for any other exception, which skips the resume.
            final byte[] integrityProof = this.getIntegrityMeasurementProof(nonce, dnaHash);
            // The logged duration is read while the step is still running, before the pause below.
            logger.trace(
                    "Got following measurement proof which took {} ms: Nonce:{} dnaHashHMAC: {}",
                    tracker.totalDuration,
                    nonce,
                    integrityProof);
            tracker.pause();
            return new AttestationToken(nonce, integrityProof);
        } catch (TechOnlyException ex) {
            tracker.resume();
            throw ex;
        } finally {
            this.metrics.recordTimedMetric(tracker);
        }
    }

    /**
     * Maps each Approov SDK status to the ApproovTokenStatus of the same name. Any status not
     * listed becomes UNKNOWN with an error log, and fetchApproovToken then turns that into an
     * exception.
     */
    private ApproovTokenStatus mapTokenStatus(Approov.TokenFetchResult result) {
        final Approov.TokenFetchStatus status = result.getStatus();
        switch (status) {
            case SUCCESS:
                return ApproovTokenStatus.SUCCESS;
            case NO_APPROOV_SERVICE:
                return ApproovTokenStatus.NO_APPROOV_SERVICE;
            case NO_NETWORK:
                return ApproovTokenStatus.NO_NETWORK;
            case POOR_NETWORK:
                return ApproovTokenStatus.POOR_NETWORK;
            case MITM_DETECTED:
                return ApproovTokenStatus.MITM_DETECTED;
            case BAD_URL:
                return ApproovTokenStatus.BAD_URL;
            case UNKNOWN_URL:
                return ApproovTokenStatus.UNKNOWN_URL;
            case UNPROTECTED_URL:
                return ApproovTokenStatus.UNPROTECTED_URL;
            case NO_NETWORK_PERMISSION:
                return ApproovTokenStatus.NO_NETWORK_PERMISSION;
            case MISSING_LIB_DEPENDENCY:
                return ApproovTokenStatus.MISSING_LIB_DEPENDENCY;
            case INTERNAL_ERROR:
                return ApproovTokenStatus.INTERNAL_ERROR;
            default:
                ApproovLogger.logger.error("The result status {} is not known to us.", status);
                return ApproovTokenStatus.UNKNOWN;
        }
    }
}
