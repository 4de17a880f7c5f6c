/*
 * Provides one static debug logger named after this class, which has no other members.
 */
package sysalio.techonly.sdk.approov;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

public final class ApproovLog {
    public static final DebugLogger log = DebugLogger.getLogger(ApproovLog.class);
}
