package sysalio.techonly.sdk.events;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

/**
 * Logger for reading the batch messages of vehicle events (FrameConnection parses them).
 */
public final class BatchMessageParser {

    public static final DebugLogger logger = DebugLogger.getLogger(BatchMessageParser.class);

    private BatchMessageParser() {
    }
}
