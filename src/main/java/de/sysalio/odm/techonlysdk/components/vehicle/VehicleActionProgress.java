package de.sysalio.odm.techonlysdk.components.vehicle;

/**
 * The steps of issuing actions: the order is being sent, the results are awaited, all is done.
 */
public enum VehicleActionProgress {
    SENDING,
    WAITING_FOR_RESULT,
    FINISHED
}
