package sysalio.techonly.sdk.util;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

/** The logger shared by the SDK's order-action mappers. */
public final class LoggerHolder {
    public static final DebugLogger logger = DebugLogger.getLogger(LoggerHolder.class);

    private LoggerHolder() {
    }
}
