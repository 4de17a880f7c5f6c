package sysalio.techonly.sdk.timesync;

import sysalio.techonly.sdk.connection.BleConnectionManager;
import sysalio.techonly.sdk.connection3.FrameConnection;
import sysalio.techonly.sdk.connection3.HandshakeCallbacks;
import sysalio.techonly.sdk.csm.CsmConnector;
import org.slf4j.Logger;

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
        CsmConnector connector = connection.connector;
        Logger connectorLogger = CsmConnector.logger;
        connectorLogger.debug("CsmTimeDiff was requested");
        FrameConnection frameConnection = connector.frameConnection;
        // CSM time is the device time shifted by the known CSM time difference
        Long result;
        // Assumes the frame connection is a HandshakeCallbacks; any other type throws
        // ClassCastException. A missing connection or a null difference falls back to device time.
        if (frameConnection != null && ((HandshakeCallbacks) frameConnection).csmTimeDiff != null) {
            result = ((HandshakeCallbacks) connector.frameConnection).csmTimeDiff + deviceTimestampMs;
        } else {
            connectorLogger.warn("CSM time was requested but no connection is present or no time sync message was processed yet. Returning null");
            result = null;
        }
        if (result != null) {
            logger.info("Time Synchronization. Using CSM time {}.", result);
            return result;
        } else {
            logger.info("No time synchronization. Using device time {}.", deviceTimestampMs);
            return deviceTimestampMs;
        }
    }
}
