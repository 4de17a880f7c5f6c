package sysalio.techonly.sdk.approovsdk;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

/**
 * Logger for the SDK's use of the Approov library.
 */
public final class ApproovLogger {

    public static final DebugLogger logger = DebugLogger.getLogger(ApproovLogger.class);

    private ApproovLogger() {
    }
}
