/*
 * Holds the shared debug logger that advertisement-related code in this package can write to.
 */
package sysalio.techonly.sdk.ble2;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

public final class AdvertisementLogs {

    /**
     * Logger related to the class.
     */
    public static final DebugLogger logger = DebugLogger.getLogger(AdvertisementLogs.class);
}
