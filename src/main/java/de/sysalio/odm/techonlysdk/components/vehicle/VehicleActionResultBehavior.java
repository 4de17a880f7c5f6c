package de.sysalio.odm.techonlysdk.components.vehicle;

/**
 * When issueActions completes: CANCEL_EARLY as soon as every action has a result,
 * WAIT_FOR_TIMEOUT only when the timeout has passed.
 */
public enum VehicleActionResultBehavior {
    CANCEL_EARLY,
    WAIT_FOR_TIMEOUT
}
