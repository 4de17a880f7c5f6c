/*
 * Requests a server-side integrity check for this device. The constructor wires a metric reporter,
 * a token provider built on that reporter, and a connection config that is fed back into the
 * reporter. checkIntegrity first fetches a security token against a shared time budget. It then
 * spends whatever time is left on the REST call made through RestClient.
 */
package sysalio.techonly.sdk.network2;

import android.content.Context;

import sysalio.techonly.sdk.approovsdk.ApproovSdkWrapper;
import sysalio.techonly.sdk.connection2.ConnectionConfig;
import sysalio.techonly.sdk.keystore.KeyPairManager;
import sysalio.techonly.sdk.metric.MetricEventFactory;
import sysalio.techonly.sdk.metric.MetricReporter;
import sysalio.techonly.sdk.metric.MetricUploader;
import sysalio.techonly.sdk.serialization.Serializer;
import sysalio.techonly.sdk.timeout.TimeoutControl;
import sysalio.techonly.sdk.timeout.TimeoutTimer;
import sysalio.techonly.sdk.approov2.ApproovDeviceComponent;
import sysalio.techonly.sdk.approov2.SecurityToken;
import sysalio.techonly.sdk.approov2.TokenProviderImpl;

import de.sysalio.odm.techonlysdk.components.security.integrity.IntegrityCheckResult;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.TechOnlyTimeoutException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.net.URI;
import java.net.URL;

public class IntegrityChecker {

    public static final DebugLogger logger = DebugLogger.getLogger(IntegrityChecker.class);

    private static final long CONNECTION_TIMEOUT_MS = 10000L;

    public URL url;
    public String deviceId;
    public final MetricReporter requestQueue;
    public final ApproovDeviceComponent verifier;

    public IntegrityChecker(URL url, URI encryptorUri, Context context) {
        this.url = url;
        // The device ID sent to the token provider, the connection config and the Device-ID header
        // is the encoded public key from KeyPairManager.
        this.deviceId = KeyPairManager.getEncodedPublicKey();

        MetricUploader uploadScheduler = MetricUploader.getInstance(context);
        this.requestQueue = new MetricReporter(uploadScheduler, MetricEventFactory.getInstance(context), new Serializer());
        // The reporter is built first because the token provider takes it, and setClientFactory
        // comes last because ConnectionConfig takes the provider; initialize also needs the device
        // ID read above.
        this.verifier = new TokenProviderImpl(new ApproovSdkWrapper(), context, requestQueue);
        ((TokenProviderImpl) this.verifier).initialize(encryptorUri, deviceId, context);

        this.requestQueue.setClientFactory(new ConnectionConfig(verifier, url, deviceId, context));
    }

    /**
     * Turns the shared budget into a timeout for the next call. An exhausted timer raises
     * TechOnlyTimeoutException; otherwise the remaining milliseconds are logged together with the
     * elapsed time and returned.
     */
    public final long remainingTime(TimeoutTimer timeout) {
        if (!timeout.hasRemainingTime()) {
            logger.warn("Timeout while requesting Integrity Check. Consider increasing the timeout value for checking integrity.");
            throw new TechOnlyTimeoutException("Timeout while requesting Integrity Check. Consider increasing the timeout value for checking integrity.");
        } else {
            long remainingTime = timeout.getRemainingTime();
            logger.debug("Integrity Check was requested in {} ms. Time remaining: {} ms.", timeout.getElapsedTime(), remainingTime);
            return remainingTime;
        }
    }

    public final IntegrityCheckResult checkIntegrity(long timeoutMillis, Context context) {
        try {
            logger.debug("Checking integrity with timeout {} ms", timeoutMillis);
            TimeoutTimer timeout = TimeoutTimer.create(timeoutMillis, CONNECTION_TIMEOUT_MS);
            SecurityToken securityToken = ((TokenProviderImpl) this.verifier).fetchSecurityToken(this.url, timeout);
            // The REST call only gets the time the token fetch left over. For example, if 3800 ms
            // remain, that becomes the call timeout; if nothing remains, remainingTime throws
            // before any request is sent.
            long remainingTime = this.remainingTime(timeout);
            return RestClient.create(context).checkIntegrity(this.url, this.deviceId, securityToken.token, remainingTime);
        } catch (TechOnlyException e) {
            logger.error("Error while checking integrity", e);
            throw e;
        } catch (Exception e) {
            logger.error("The request to check integrity failed for unknown reason", e);
            throw new InternalTechOnlyException("The request to check integrity failed for unknown reason", e);
        }
    }
}
