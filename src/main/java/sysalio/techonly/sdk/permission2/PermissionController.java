/*
 * Manages the permission held on the device: checking it, obtaining a new one by exchanging a
 * permission token with the authorization backend, and revoking it there before wiping local data.
 * Each public entry point creates a TimedOccurrenceTracker, moves it through named steps and
 * records it with MetricReporter in a finally block. TechOnlyExceptions are also reported with an
 * SdkLocation. Each network call first fetches a security token under a TimeoutTimer and gives
 * only the remaining time to the REST client. State is shared through PermissionManager, PokStore
 * and the ApproovConfigStore reached by casting apiClient to TokenProviderImpl, and in-memory
 * fields and files are updated together.
 */
package sysalio.techonly.sdk.permission2;

import android.content.Context;
import android.os.Build;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import sysalio.techonly.sdk.connection.SdkConfiguration;
import sysalio.techonly.sdk.file.FileUtils;
import sysalio.techonly.sdk.file.UrlUtils;
import sysalio.techonly.sdk.keystore.PokStore;
import sysalio.techonly.sdk.metric.MetricReporter;
import sysalio.techonly.sdk.metric.TimedOccurrenceTracker;
import sysalio.techonly.sdk.network2.ErrorResponse;
import sysalio.techonly.sdk.network2.RemoteCallbacks;
import sysalio.techonly.sdk.network2.ResponseResult;
import sysalio.techonly.sdk.network2.RestClient;
import sysalio.techonly.sdk.v2.PermissionListener2;
import sysalio.techonly.sdk.v2.PermissionManager;
import sysalio.techonly.sdk.v2.PermissionObjectKeyHolder;
import sysalio.techonly.sdk.timeout.TimeoutTimer;
import sysalio.techonly.sdk.approov2.ApproovConfigStore;
import sysalio.techonly.sdk.approov2.ApproovDeviceComponent;
import sysalio.techonly.sdk.approov2.ApproovTokenService;
import sysalio.techonly.sdk.approov2.AttestationToken;
import sysalio.techonly.sdk.approov2.SecurityToken;
import sysalio.techonly.sdk.approov2.TokenProviderImpl;

import de.sysalio.odm.sdk.MetadataOuterClass.Metadata.SdkLocation;
import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass.SimpleOccurrence;
import de.sysalio.odm.sdk.metric.TimedOccurrenceOuterClass.TimedOccurrence;
import de.sysalio.odm.sdk.metric.TimedOccurrenceOuterClass.TimedOccurrence.OccurrenceType;
import de.sysalio.odm.techonlysdk.TechOnlyConfig;
import de.sysalio.odm.techonlysdk.TechOnlyContext;
import de.sysalio.odm.techonlysdk.components.security.PermissionMetadata;
import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.PermissionObjectKeyExistsException;
import de.sysalio.odm.techonlysdk.internal.exception.RestCallFailedException;
import de.sysalio.odm.techonlysdk.internal.exception.TechOnlyTimeoutException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Objects;

/**
 * Permission controller. Handles all the validation/permission acquisition.
 */
public class PermissionController implements PermissionHandler, PermissionObserver {

    public static final DebugLogger logger = DebugLogger.getLogger(PermissionController.class);

    public final PokStore keyPairStore;
    public final SdkConfiguration context;
    public final ApproovDeviceComponent apiClient;
    /**
     * Built by the constructor from apiClient and the SDK context rather than passed in.
     * hasPermission, validation and revocation all read through it.
     */
    public final PermissionManager permissionStore;
    public final MetricReporter metrics;

    public PermissionController(
            SdkConfiguration context,
            PokStore keyPairStore,
            ApproovDeviceComponent apiClient,
            MetricReporter metrics
    ) {
        this.context = context;
        this.keyPairStore = keyPairStore;
        this.apiClient = apiClient;
        this.metrics = metrics;
        this.permissionStore = new PermissionManager(apiClient, context.getSdkContext());
    }

    /**
     * Used as the revoke callback, so that deletion after an accepted error is timed under its own
     * DELETE_DATA step.
     */
    private void deleteDataWithStep(TimedOccurrenceTracker timedOccurrenceTracker) {
        timedOccurrenceTracker.startStep(TimedOccurrence.Step.StepType.DELETE_DATA);
        deletePermissionData();
    }

    /**
     * Clears all local permission state: the in-memory permission, the pok.config file, and the
     * measurement config and session measurement both in memory and on disk. The cast requires
     * apiClient to be a TokenProviderImpl. With any other ApproovDeviceComponent it throws
     * ClassCastException after pok.config is already deleted.
     */
    public final void deletePermissionData() {
        logger.info("Deleting permission object related data");
        permissionStore.invalidate();
        FileUtils.deleteFileIfExists("pok.config", context.context);
        ApproovConfigStore configStore = ((TokenProviderImpl) apiClient).configStore;
        Context storeContext = configStore.context;
        ApproovConfigStore.logger.info("Deleting measurement config.");
        configStore.measurementConfig = null;
        FileUtils.deleteFileIfExists("measurement_config.bin", storeContext);
        ApproovConfigStore.logger.info("Deleting session measurement.");
        configStore.sessionMeasurement = null;
        FileUtils.deleteFileIfExists("session_measurement.bin", configStore.context);
    }

    /**
     * Reports any TechOnlyException to metrics under CHECK_PERMISSION and then rethrows it. Other
     * exceptions have already been wrapped by checkPermissionSync.
     */
    public PermissionMetadata checkPermission() {
        try {
            return checkPermissionSync();
        } catch (TechOnlyException e) {
            metrics.recordException(e, SdkLocation.CHECK_PERMISSION);
            throw e;
        }
    }

    /**
     * Asks PermissionManager to validate the stored permission and returns its metadata. The
     * tracker is paused on success and resumed on failure. On every path the finally block records
     * the tracker and logs its total duration. Unexpected exceptions become
     * InternalTechOnlyException.
     */
    public final PermissionMetadata checkPermissionSync() {
        logger.info("Checking permission.");
        TimedOccurrenceTracker tracker = new TimedOccurrenceTracker(OccurrenceType.CHECK_PERMISSION_SYNC);
        tracker.startStep(TimedOccurrence.Step.StepType.PERFORM_MAIN_FUNCTION);
        try {
            PermissionMetadata permissionMetadata = permissionStore.validate();
            tracker.pause();
            return permissionMetadata;
        } catch (TechOnlyException e) {
            logger.warn("The request to check the permission failed.", e);
            tracker.resume();
            throw e;
        } catch (Exception e) {
            logger.warn("The request to check the permission failed for unknown reason. This should not happen.", e);
            tracker.resume();
            throw new InternalTechOnlyException(e);
        } finally {
            metrics.recordTimedMetric(tracker);
            logger.info("Checking permission finished and took {} ms", tracker.totalDuration);
        }
    }

    /**
     * Revokes the permission at the backend, then deletes local data. Two early exits skip both
     * the network and the metrics: a permission already marked with corrupted metadata is only
     * deleted locally, and a missing permission makes the call do nothing.
     */
    public void revokePermission(long timeout) {
        logger.info("Try to revoke permission");

        if (Objects.equals(permissionStore.metadata, PermissionManager.corruptedMetadata)) {
            logger.info("The permission is corrupted. Revoking permission without requesting AuthZ.");
            deletePermissionData();
            return;
        }

        if (!hasPermission()) {
            logger.info("No permission to revoke. Cancelling request.");
            return;
        }

        TimedOccurrenceTracker tracker = new TimedOccurrenceTracker(OccurrenceType.REVOKE_PERMISSION);
        // Only TechOnlyExceptions are passed to recordException; other failures are wrapped and
        // rethrown. The timed metric is recorded in every case.
        try {
            performRevoke(timeout, tracker);
            tracker.pause();
        } catch (TechOnlyException e) {
            logger.warn("The request to revoke the permission failed", e);
            tracker.resume();
            metrics.recordException(e, SdkLocation.REVOKE_PERMISSION);
            throw e;
        } catch (Exception e) {
            logger.warn("The request to revoke the permission failed for unknown reason", e);
            tracker.resume();
            throw new InternalTechOnlyException(e);
        } finally {
            metrics.recordTimedMetric(tracker);
        }
    }

    /**
     * Fetches a security token, posts the stored permission bytes to the revoke endpoint, and uses
     * the reply to decide whether to delete local data. The tracker steps run FETCH_APPROOV_TOKEN,
     * then PERFORM_MAIN_FUNCTION, then DELETE_DATA when data is deleted.
     */
    public final void performRevoke(long timeout, TimedOccurrenceTracker tracker) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        tracker.startStep(TimedOccurrence.Step.StepType.FETCH_APPROOV_TOKEN);
        logger.info("Revoking permission");
        // The timer is built from the caller's timeout and the configured revoke timeout. The
        // token fetch spends from it, and only what is left goes to the HTTP client.
        TimeoutTimer timeoutTimer = TimeoutTimer.create(timeout, context.config.getTimeouts().getRevokePermission());
        URL apiUrl = context.config.getApiUrl();
        SecurityToken securityToken = ((TokenProviderImpl) apiClient).fetchSecurityToken(apiUrl, timeoutTimer);
        // Checked after the fetch returns, so a fetch that used up the budget fails here with
        // TechOnlyTimeoutException instead of starting a request with no time left.
        if (!timeoutTimer.hasRemainingTime()) {
            String msg = "Timeout while requesting Security Token. Consider increasing the timeout value for revoking the permission.";
            logger.warn(msg);
            throw new TechOnlyTimeoutException(msg);
        }
        tracker.startStep(TimedOccurrence.Step.StepType.PERFORM_MAIN_FUNCTION);
        // The remaining time is read once and used for both the log and the HTTP client, so the
        // request timeout is fixed at this point.
        long remainingTime = timeoutTimer.getRemainingTime();
        logger.debug(
                "Security Token was requested in {} ms. {} ms remaining.",
                timeoutTimer.getElapsedTime(),
                remainingTime
        );

        PermissionObjectKeyHolder permission = permissionStore.getPermission();
        // Deferred, so the DELETE_DATA step starts only if one of the accepted error codes below
        // occurs.
        RemoteCallbacks.Callback deleteDataCallback = () -> deleteDataWithStep(tracker);
        RestClient restClient = RestClient.create(context.context);
        TechOnlyConfig config = context.config;
        // The request gets its own copy of the permission bytes, so the body does not share the
        // holder's array.
        byte[] permissionData = Arrays.copyOf(permission.objectBytes, permission.objectBytes.length);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(RequestBody.create(MediaType.get("application/octet-stream"), permissionData));
        requestBuilder.url(UrlUtils.appendPath(config.getApiUrl(), "/authz/permission-objects/revoke").toExternalForm());
        requestBuilder.addHeader("Security-Token", securityToken.token);
        RestClient.logger.info("Revoke permission with timeout {} ms", remainingTime);
        ResponseResult responseResult = restClient.toResult(
                restClient.execute(restClient.buildClientWithTimeout(remainingTime), requestBuilder.build()));

        // isValid is true only when the reply carries an error with both a code and a message; in
        // that case the error decides the outcome.
        if (responseResult.isValid()) {
            ErrorResponse.ServiceErrorCode errorCode = responseResult.error.code;
            // Expired, invalid or foreign permission objects are treated as revoked
            switch (errorCode.ordinal()) {
                case 10:
                    RemoteCallbacks.logger.debug("The request to revoke the permission object has failed with code: {}. The permission object is expired. Request is treated as successful.",
                            errorCode.text);
                    deleteDataCallback.onComplete();
                    break;
                case 11:
                    RemoteCallbacks.logger.debug("The request to revoke the permission object has failed with code: {}. The permission object is invalid. Request is treated as successful.",
                            errorCode.text);
                    deleteDataCallback.onComplete();
                    break;
                case 13:
                    RemoteCallbacks.logger.debug("The request to revoke the permission object has failed because the device ID does not match. Request is treated as successful.");
                    deleteDataCallback.onComplete();
                    break;
                default:
                    RemoteCallbacks.logger.warn("The request to revoke the permission object has failed for an unknown reason: {}",
                            errorCode);
                    throw new RestCallFailedException();
            }
        }

        // When isValid is false, including a result with no error at all, local data is deleted
        // here. Accepted errors were already handled by the callback above, so each call deletes
        // the data at most once.
        if (!responseResult.isValid()) {
            tracker.startStep(TimedOccurrence.Step.StepType.DELETE_DATA);
            deletePermissionData();
        }

        // A device ID mismatch also records a simple metric, after the data has been deleted.
        if (responseResult.isValid() && responseResult.error.code == ErrorResponse.ServiceErrorCode.DEVICE_ID_MISMATCH) {
            metrics.recordSimpleMetric(SimpleOccurrence.OccurrenceType.DEVICE_ID_MISMATCH, "Device ID mismatch on revoke");
        }

        logger.info("Permission revoked.");
    }

    /**
     * A permission counts as present whenever PermissionManager holds a key, whether or not it is
     * still valid.
     */
    public boolean hasPermission() {
        return permissionStore.permissionKey != null;
    }

    /**
     * Adds the listener to the collection held by PermissionManager; this class never notifies
     * listeners itself.
     */
    public void addListener(PermissionListener2 listener) {
        permissionStore.listeners.listeners.add(listener);
    }

    /**
     * Entry point for turning a permission token into a stored permission. Only TechOnlyExceptions
     * are caught here, because processWithErrorHandling wraps everything else in
     * InternalTechOnlyException. The timed metric is recorded on every path.
     */
    public void processPermissionToken(String permissionToken, long timeout) {
        TimedOccurrenceTracker tracker = new TimedOccurrenceTracker(OccurrenceType.PROCESS_PERMISSION_TOKEN);
        try {
            processWithErrorHandling(permissionToken, timeout, tracker);
            tracker.pause();
        } catch (TechOnlyException e) {
            tracker.resume();
            metrics.recordException(e, SdkLocation.PROCESS_PERMISSION_TOKEN);
            throw e;
        } finally {
            metrics.recordTimedMetric(tracker);
        }
    }

    /**
     * Logs the outcome. TechOnlyExceptions pass through unchanged, while checked or unexpected
     * exceptions from doProcessPermissionToken become InternalTechOnlyException.
     */
    public final void processWithErrorHandling(String permissionToken, long timeout, TimedOccurrenceTracker tracker) {
        try {
            doProcessPermissionToken(permissionToken, timeout, tracker);
            logger.info("Finished processing of permission token");
        } catch (TechOnlyException e) {
            logger.warn("The permission processing failed", e);
            throw e;
        } catch (Exception e) {
            logger.warn("The permission processing failed for unknown reason", e);
            throw new InternalTechOnlyException(e);
        }
    }

    /**
     * Requests a new permission object with the given token and persists it. The order is: refuse
     * if a usable permission exists, fetch a security token and persist its measurement config,
     * POST the token, map error replies to RestCallFailedException, update the in-memory
     * permission, store it together with the key pair, and persist the session measurement.
     */
    public final void doProcessPermissionToken(
            String permissionToken,
            long timeout,
            TimedOccurrenceTracker tracker
    ) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        tracker.startStep(TimedOccurrence.Step.StepType.CHECK_PERMISSION);
        // An existing permission blocks processing unless its validity has position 1 or a
        // position above 5; positions 0, 2, 3, 4 and 5 throw PermissionObjectKeyExistsException.
        // checkPermission runs its own tracker and metrics inside this one.
        if (hasPermission()) {
            PermissionMetadata permissionMetadata = checkPermission();
            switch (permissionMetadata.getValidity().ordinal()) {
                case 0:
                    logger.error("No processing of permission. There is already a valid permission.");
                    throw new PermissionObjectKeyExistsException();
                case 2:
                    logger.error("No processing of permission. The permission object is not yet valid");
                    throw new PermissionObjectKeyExistsException();
                case 3:
                    logger.error("No processing of permission. The permission object is not valid for the current configuration");
                    throw new PermissionObjectKeyExistsException();
                case 4:
                    logger.error("No processing of permission. The permission object is not valid for the current VIN.");
                    throw new PermissionObjectKeyExistsException();
                case 5:
                    logger.error("No processing of permission. The permission object is corrupted");
                    throw new PermissionObjectKeyExistsException();
                default:
                    logger.debug("Processing of permission with validity '{}'", permissionMetadata.getValidity());
                    logger.info("Processing of permission.");
            }
        }
        tracker.startStep(TimedOccurrence.Step.StepType.FETCH_APPROOV_TOKEN);
        TimeoutTimer timeoutTimer = TimeoutTimer.create(timeout, context.config.getTimeouts().getProcessPermissionToken());
        URL apiUrl = context.config.getApiUrl();
        TokenProviderImpl tokenProvider = (TokenProviderImpl) apiClient;
        // The cast requires tokenService to be an ApproovTokenService; this path passes true to
        // the fetch, whereas revoke calls TokenProviderImpl.fetchSecurityToken.
        SecurityToken token = ((ApproovTokenService) tokenProvider.tokenService).fetchSecurityToken(apiUrl, true, timeoutTimer);
        ApproovConfigStore configStore = tokenProvider.configStore;
        byte[] measurementConfig;
        // If the token has no measurement config, null is stored in memory and passed to
        // writeBytesFile.
        if (token.measurementConfig == null) {
            measurementConfig = null;
        } else {
            measurementConfig = Arrays.copyOf(token.measurementConfig, token.measurementConfig.length);
        }
        // The config is persisted before the timeout check, so it is kept even when the call then
        // fails with TechOnlyTimeoutException.
        ApproovConfigStore.logger.info("Persisting measurement config.");
        configStore.measurementConfig = measurementConfig;
        FileUtils.writeBytesFile(measurementConfig, "measurement_config.bin", configStore.context);
        if (!timeoutTimer.hasRemainingTime()) {
            String msg = "Timeout while requesting Security Token. Consider increasing the timeout value for processing the permission.";
            logger.warn(msg);
            throw new TechOnlyTimeoutException(msg);
        }
        tracker.startStep(TimedOccurrence.Step.StepType.PERFORM_MAIN_FUNCTION);
        long remainingTime = timeoutTimer.getRemainingTime();
        logger.debug(
                "Security Token was requested in {} ms. {} ms remaining.",
                timeoutTimer.getElapsedTime(),
                remainingTime
        );

        RemoteCallbacks.logger.debug("Requesting permission with timeout {} ms", remainingTime);
        RestClient restClient = RestClient.create(context.context);
        String url = UrlUtils.appendPath(context.config.getApiUrl(), "/authz/permission-objects").toExternalForm();
        FormBody.Builder formBuilder = new FormBody.Builder();
        // The permission token is sent as the single form field PermissionToken, URL-encoded by
        // FormBody.
        formBuilder.add("PermissionToken", permissionToken);

        // User agent: version|platform|API level|base config hash|SDK version|device ID
        TechOnlyContext techOnlyContext = context.sdkContext;
        // For example, on API level 33 the value reads 2|Android|33|<hash>|1.4.0|<device ID>.
        StringBuilder userAgent = new StringBuilder().append(2).append("|").append("Android").append("|")
                .append(Build.VERSION.SDK_INT).append("|");
        String baseConfig = techOnlyContext.getBaseConfig();
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new InternalTechOnlyException("No sha-256 algorithm available.");
        }
        // The base config is hashed as UTF-8 bytes. BigInteger(1, ...) treats the digest as a
        // positive number, so %040x prints it as lowercase hex, zero-padded to at least 40 digits.
        byte[] baseConfigHash = digest.digest(baseConfig.getBytes(StandardCharsets.UTF_8));
        String userAgentValue = userAgent.append(String.format("%040x", new BigInteger(1, baseConfigHash))).append("|").append("1.4.0")
                .append("|").append(techOnlyContext.getDeviceId()).toString();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(formBuilder.build());
        requestBuilder.url(url);
        requestBuilder.addHeader("Security-Token", token.token);
        requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        requestBuilder.addHeader("User-Agent", userAgentValue);
        RestClient.logger.info("Process permission with timeout {} ms", remainingTime);
        Response response = restClient.execute(restClient.buildClientWithTimeout(remainingTime), requestBuilder.build());

        ResponseResult responseResult;
        try {
            // A successful status yields the raw body bytes; any other status has its body parsed
            // into ErrorResponse. Both OkHttp reads consume the body. An IOException here becomes
            // RestCallFailedException.
            if (response.isSuccessful()) {
                byte[] body = response.body().bytes();
                responseResult = new ResponseResult(url, body, null);
            } else {
                ErrorResponse errorResponse = new ErrorResponse(response.body().string());
                responseResult = new ResponseResult(url, null, errorResponse);
            }
        } catch (IOException e) {
            RestClient.logger.error("Reading the response body failed", e);
            throw new RestCallFailedException(e);
        }

        if (responseResult.isValid()) {
            // This switch also keys on enum position. Every branch throws: each listed position
            // maps to a public ErrorCode, and unlisted positions such as 10 and 11 give a
            // RestCallFailedException with no code.
            switch (responseResult.error.code.ordinal()) {
                case 0:
                    RemoteCallbacks.logger.info("The permission object request failed because of an invalid security token");
                    throw new RestCallFailedException(ErrorCode.INVALID_SECURITY_TOKEN);
                case 1:
                case 3:
                case 4:
                    RemoteCallbacks.logger.info("The permission object request failed because the token was revoked");
                    throw new RestCallFailedException(ErrorCode.INVALID_PERMISSION_TOKEN);
                case 2:
                    RemoteCallbacks.logger.info("The permission object request failed because of an invalid permission object");
                    throw new RestCallFailedException(ErrorCode.INVALID_PERMISSION_TOKEN);
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    RemoteCallbacks.logger.info("The permission object request failed because the signing service was not available");
                    throw new RestCallFailedException(ErrorCode.SIGNING_SERVICE_UNAVAILABLE);
                case 12:
                    RemoteCallbacks.logger.info("The permission object request failed because the permission quota is exceeded");
                    throw new RestCallFailedException(ErrorCode.PERMISSION_QUOTA_EXCEEDED);
                case 13:
                    RemoteCallbacks.logger.info("The permission object request failed because the device ID is not valid");
                    throw new RestCallFailedException(ErrorCode.SECURITY_TOKEN_DEVICE_ID_MISMATCH);
                case 14:
                    RemoteCallbacks.logger.info("The permission object request failed because the VIN was rejected");
                    throw new RestCallFailedException(ErrorCode.VEHICLE_BAD_BACKEND_CONFIGURATION);
                default:
                    RemoteCallbacks.logger.info("The permission object request failed for an unknown reason.");
                    throw new RestCallFailedException();
            }
        }

        // Catches an error reply whose code or message is missing, which isValid let through. Past
        // this point the reply was successful and body holds the permission object.
        if (responseResult.error != null) {
            RemoteCallbacks.logger.info("The permission object request failed for an unknown reason.");
            throw new RestCallFailedException();
        }

        tracker.startStep(TimedOccurrence.Step.StepType.PERSIST_DATA);
        byte[] pok = responseResult.body;
        AttestationToken attestationToken = ((TokenProviderImpl) apiClient).getAttestationToken();
        // The in-memory permission is updated before persistence, so it stays in use even if
        // storing it below fails.
        permissionStore.updatePermission(pok, attestationToken);

        // Any failure in this block, including the rethrown key pair error, is caught by the outer
        // catch and only logged, so processing continues to the session measurement.
        try {

            // Without a valid key pair, the old pok.config is removed and a new key pair is
            // created, passing TechOnly_SDK, before the new permission is stored.
            if (!keyPairStore.hasValidKeyEntry()) {
                logger.info("No valid Key Pair existing. Trying to recreate. Deleting persisted Permission if available.");
                FileUtils.deleteFileIfExists("pok.config", context.context);
                try {
                    PokStore.PokKeyManager.recreateKeyPair(keyPairStore.keyPairManager, "TechOnly_SDK");
                } catch (TechOnlyException e) {
                    keyPairStore.errorReporter.recordOccurrenceWithException(SimpleOccurrence.OccurrenceType.KEYPAIR_GENERATION_FAILED, e,
                            "The RSA key pair could not be recreated.");
                    throw e;
                }
            }

            keyPairStore.storePok(pok, context.context);
        } catch (Exception e) {
            logger.warn("Could not persist Permission.", e);
        }

        ApproovConfigStore approovConfigStore = ((TokenProviderImpl) apiClient).configStore;
        ApproovConfigStore.logger.info("Persisting session measurement.");
        // The assignment inside the call sets the in-memory session measurement and writes the
        // same bytes to disk.
        FileUtils.writeBytesFile(approovConfigStore.sessionMeasurement = attestationToken.getSessionMeasurement(),
                "session_measurement.bin", approovConfigStore.context);

        // Close the step that is still running
        TimedOccurrenceTracker.ActiveStep currentStep = tracker.currentStep;
        // Recording the open step with the current time ends PERSIST_DATA, so its duration is
        // included when processPermissionToken records the tracker. Clearing currentStep leaves no
        // step running.
        if (currentStep != null) {
            tracker.recordStep(currentStep, System.currentTimeMillis());
            tracker.currentStep = null;
        }
    }

}
