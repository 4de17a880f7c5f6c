package de.sysalio.odm.techonlysdk.components.lifecycle;

/**
 * This is the cause carried by LifecycleWaitingReason.getType() while the lifecycle thread waits.
 */
public enum LifecycleWaitingType {

    /**
     * Lifecycle is WAITING because scanning is throttled.
     */
    SCAN_THROTTLE,

    /**
     * Lifecycle is WAITING because the application registration failed.
     */
    APPLICATION_REGISTRATION_FAILED,

    /**
     * Lifecycle is WAITING due to unknown reason
     */
    UNKNOWN
}
