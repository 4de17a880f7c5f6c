/*
 * Shifts a device timestamp by the time offset stored on the current frame connection, reached
 * through the wrapped BLE connection manager, and falls back to the unmodified device time when
 * there is no connection or no offset yet. Each call logs at debug level, then at warn level on
 * the fallback, and finally at info level with the time actually used.
 */
package sysalio.techonly.sdk.timesync;

import sysalio.techonly.sdk.connection.BleConnectionManager;
import sysalio.techonly.sdk.connection3.FrameConnection;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

/**
 * Uses CSM time when it is available, device time otherwise.
 */
public class CsmTimeSource implements TimeSource {
    public static final DebugLogger logger = DebugLogger.getLogger(CsmTimeSource.class);

    public final BleConnectionManager connection;

    public CsmTimeSource(BleConnectionManager connection) {
        this.connection = connection;
    }

    @Override
    public long adjust(long deviceTimestampMs) {
        sysalio.techonly.sdk.ble3.BleConnectionManager connector = connection.connection;
        Logger connectorLogger = LoggerFactory.getLogger(sysalio.techonly.sdk.ble3.BleConnectionManager.class);
        connectorLogger.debug("CsmTimeDiff was requested");
        // Another connection type here throws ClassCastException, while null passes the cast and
        // is handled by the fallback below.
        FrameConnection frameConnection = (FrameConnection) connector.connection;
        // CSM time is the device time shifted by the known CSM time difference
        Long result;
        if (frameConnection != null && frameConnection.timeOffset != null) {
            // Example: an offset of 1500 ms and a device time of 1000000 give 1001500; a negative
            // offset moves the time back.
            result = frameConnection.timeOffset + deviceTimestampMs;
        } else {
            connectorLogger.warn("CSM time was requested but no connection is present or no time sync message was processed yet. Returning null");
            result = null;
        }
        // result is null only on the fallback path, so in that case the device time is returned
        // unchanged.
        if (result != null) {
            logger.info("Time Synchronization. Using CSM time {}.", result);
            return result;
        } else {
            logger.info("No time synchronization. Using device time {}.", deviceTimestampMs);
            return deviceTimestampMs;
        }
    }
}
