/*
 * Pairs a permission fetcher with a timeout configuration, and keeps a debug logger named after
 * this class; both instance fields are final and are set once in the constructor.
 */
package sysalio.techonly.sdk.approov;

import sysalio.techonly.sdk.permission2.PermissionBase;
import sysalio.techonly.sdk.timeout.TimeoutControl;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

/**
 * Data class holding the Approov fetcher together with its configuration
 */
public class ApproovContext {

    public static final DebugLogger log = DebugLogger.getLogger(ApproovContext.class);
    public final PermissionBase fetcher;
    public final TimeoutControl config;

    /**
     * Stores both arguments as given, with no null check, unlike ApproovFetcherHolder.
     */
    public ApproovContext(PermissionBase fetcher, TimeoutControl config) {
        this.fetcher = fetcher;
        this.config = config;
    }
}
