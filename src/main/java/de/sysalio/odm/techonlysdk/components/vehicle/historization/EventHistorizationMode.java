package de.sysalio.odm.techonlysdk.components.vehicle.historization;

/**
 * How stored vehicle events are uploaded: on request and periodically, only on request, or not
 * at all.
 */
public enum EventHistorizationMode {
    MANUAL_AND_AUTOMATIC,
    MANUAL,
    DISABLED
}
