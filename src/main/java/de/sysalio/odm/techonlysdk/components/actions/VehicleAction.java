package de.sysalio.odm.techonlysdk.components.actions;

/**
 * An action the vehicle can execute; built by the static get methods of the action classes and
 * issued through Vehicle.issueActions.
 */
public interface VehicleAction {

    /** A short readable name of the action, for logs. */
    String simpleName();
}
