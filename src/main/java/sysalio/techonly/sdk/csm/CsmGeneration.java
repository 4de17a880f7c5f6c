package sysalio.techonly.sdk.csm;

/**
 * Generation of the vehicle's CSM (car sharing module). MetricEventFactory maps the constants to
 * metric CSM versions by declaration order.
 */
public enum CsmGeneration {
    CSM3,
    CSM4,
    CSM4R,
    CSM5,
    UNKNOWN
}
