/*
 * Holds the shared DebugLogger that OrderCreator uses to log each created order.
 */
package sysalio.techonly.sdk.order;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

public final class OrderLogger {
    public static final DebugLogger logger = DebugLogger.getLogger(OrderLogger.class);
}
