package sysalio.techonly.sdk.file;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

public class TimeoutUtils {

    public static final DebugLogger logger = DebugLogger.getLogger(TimeoutUtils.class);

    /**
     * Check if the timeout is valid or return the default value.
     *
     * @param timeout        the timeout for which validity will be checked
     * @param defaultTimeout the default timeout to use if timeout is not given or invalid
     * @return the valid timeout or default timeout
     */
    public static long validTimeoutOrDefault(long timeout, long defaultTimeout) {
        // Zero and negative values both fall back to the default. The default itself is returned
        // unchecked.
        if (timeout <= 0) {
            logger.warn("No valid timeout provided. Using the default value of {} as fallback.", defaultTimeout);
            return defaultTimeout;
        }
        return timeout;
    }
}
