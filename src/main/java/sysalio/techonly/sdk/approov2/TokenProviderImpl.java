package sysalio.techonly.sdk.approov2;

import android.content.Context;

import sysalio.techonly.sdk.approovsdk.ApproovSdkWrapper;
import sysalio.techonly.sdk.file.FileUtils;
import sysalio.techonly.sdk.metric.MetricReporter;
import sysalio.techonly.sdk.timeout.TimeoutControl;

import com.ralrarex.approovsdkemb1.Approov;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.security.SecureRandom;

/**
 * The SDK's access to Approov: starts the embedded Approov library with the base configuration,
 * fetches security tokens for the TechOnly backend and computes the session measurement the
 * permission object is bound to.
 */
public class TokenProviderImpl implements ApproovDeviceComponent {

    public static final DebugLogger logger = DebugLogger.getLogger(TokenProviderImpl.class);

    /**
     * Serializes the initialization of Approov across all token providers.
     */
    public static final Object initLock = new Object();

    private static final String APPROOV_CONFIG_UPDATE = "approov-update.config";

    public final ApproovSdkWrapper approovSdk;
    public final ApproovConfigStore configStore;
    public final IntegrityKey tokenService;
    public String baseConfig;

    public TokenProviderImpl(ApproovSdkWrapper approovSdk, Context context, MetricReporter metrics) {
        this.approovSdk = approovSdk;
        this.configStore = new ApproovConfigStore(context);
        this.tokenService = new ApproovTokenService(approovSdk, configStore, metrics);
    }

    /**
     * Reads the base configuration from the asset the URI names and starts Approov with it, together
     * with a configuration update persisted earlier, if there is one.
     */
    public void initialize(URI baseConfigUri, String deviceId, Context context) {
        baseConfig = FileUtils.readAssetText(baseConfigUri.getPath(), context).trim();
        String updateConfig = null;
        if (FileUtils.fileExists(APPROOV_CONFIG_UPDATE, context)) {
            try {
                updateConfig = FileUtils.readFileText(APPROOV_CONFIG_UPDATE, context);
            } catch (IOException e) {
                logger.warn("The persisted Approov configuration update could not be read", e);
            }
        }
        approovSdk.initialize(context, baseConfig, updateConfig, deviceId);
        logger.debug("Approov initialized");
    }

    public String getBaseConfig() {
        return baseConfig;
    }

    @Override
    public String getDeviceId() {
        return Approov.getDeviceID();
    }

    /**
     * Fetches a security token for the host of the given URL.
     */
    public SecurityToken fetchSecurityToken(URL url, TimeoutControl timeoutControl) {
        return ((ApproovTokenService) tokenService).fetchSecurityToken(url, false, timeoutControl);
    }

    /**
     * Computes the measurement of this app session: the integrity proof over the persisted session
     * nonce (a new random one, kept as the session's, when none is persisted yet) with the persisted measurement
     * config, so that the permission just received validates against the same measurement.
     */
    public AttestationToken getAttestationToken() {
        byte[] measurementConfig = configStore.getMeasurementConfig();
        byte[] nonce = configStore.loadSessionMeasurement();
        if (nonce == null) {
            nonce = new byte[16];
            new SecureRandom().nextBytes(nonce);
            configStore.sessionMeasurement = nonce;
        }
        return ((ApproovTokenService) tokenService).getIntegrityProof(nonce, measurementConfig);
    }
}
