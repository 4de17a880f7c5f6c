/*
 * Shared logger used by metric classes for mapping and parsing messages.
 */
package sysalio.techonly.sdk.metric;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

public final class MetricLog {

  public static final DebugLogger logger = DebugLogger.getLogger(MetricLog.class);
}
