package sysalio.techonly.sdk.approov2;

import android.content.Context;

import sysalio.techonly.sdk.file.FileUtils;

import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.PermissionObjectKeyMissingException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.io.IOException;

/**
 * Persists the measurement config and session measurement
 */
public class ApproovConfigStore {

    public static final DebugLogger logger = DebugLogger.getLogger(ApproovConfigStore.class);

    private static final String MEASUREMENT_CONFIG_FILE = "measurement_config.bin";
    private static final String SESSION_MEASUREMENT_FILE = "session_measurement.bin";
    private static final String APPROOV_CONFIG_UPDATE = "approov-update.config";

    public final Context context;
    public byte[] measurementConfig;
    public byte[] sessionMeasurement;

    /**
     * Both values load eagerly. A missing file leaves its field null, and a later load tries the
     * file again.
     */
    public ApproovConfigStore(Context context) {
        this.context = context;
        this.measurementConfig = this.loadMeasurementConfig();
        this.sessionMeasurement = this.loadSessionMeasurement();
    }

    /**
     * Persists the updated Approov configuration. This overrides an update config that was
     * already persisted.
     *
     * @param config The updated Approov config.
     */
    public void saveUpdatedConfig(String config) {

        // Only InternalTechOnlyException is caught, and it is logged, not rethrown, so callers
        // cannot tell whether the config was saved.
        try {
            FileUtils.writeTextFile(config, APPROOV_CONFIG_UPDATE, context);
            logger.debug("Wrote updated Approov configuration");
        } catch (InternalTechOnlyException e) {
            logger.warn("Cannot write Approov updated configuration", e);
        }
    }

    /**
     * Returns the persisted measurement config.
     *
     * @return A byte array containing the measurement config
     * @throws PermissionObjectKeyMissingException If no persisted measurement config is available.
     */
    public byte[] getMeasurementConfig() {
        // Unlike loadMeasurementConfig, throws when neither the cache nor the file holds a config.
        logger.debug("Reading measurement config.");
        byte[] measurementConfig = this.loadMeasurementConfig();
        if (measurementConfig == null) {
            logger.error("No measurement config available.");
            throw new PermissionObjectKeyMissingException();
        }
        return measurementConfig;
    }

    /**
     * Reads the persisted measurement config bits from the file system. If there is a cached
     * measurement config, this will be returned.
     *
     * @return The measurement config bits as byte array.
     */
    public final byte[] loadMeasurementConfig() {
        // Once a non-null value is cached, this instance never rereads the file, so later changes
        // on disk are not seen.
        if (this.measurementConfig != null) {
            logger.debug("Using cached measurement config.");
            return this.measurementConfig;
        }
        try {
            this.measurementConfig
                    = FileUtils.readFileBytes(MEASUREMENT_CONFIG_FILE, this.context);
            logger.debug("Using persisted measurement config.");
        } catch (IOException ex) {
            logger.info("No measurement config available.");
            logger.debug("The measurement config could not be loaded.", ex);
        }

        return this.measurementConfig;
    }

    /**
     * Reads the persisted session measurement from the disc.
     * If there is a cached session measurement, this will be returned instead.
     *
     * @return The persisted session measurement.
     */
    public final byte[] loadSessionMeasurement() {
        // Same caching as loadMeasurementConfig: a non-null value is kept for the life of this
        // instance.
        if (this.sessionMeasurement != null) {
            logger.debug("Using cached session measurement.");
            return this.sessionMeasurement;
        } else {
            try {
                this.sessionMeasurement
                        = FileUtils.readFileBytes(SESSION_MEASUREMENT_FILE, this.context);
                logger.debug("Using persisted session measurement.");
            } catch (IOException ex) {
                logger.debug("No persisted session measurement available.", ex);
                logger.info("No persisted session measurement available.");
            }
        }
        return this.sessionMeasurement;
    }
}
