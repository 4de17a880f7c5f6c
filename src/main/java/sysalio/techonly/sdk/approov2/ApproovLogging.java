/*
 * Holds a single shared static DebugLogger created for the ApproovLogging class.
 */
package sysalio.techonly.sdk.approov2;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

public final class ApproovLogging {

    public static final DebugLogger logger = DebugLogger.getLogger(ApproovLogging.class);
}
