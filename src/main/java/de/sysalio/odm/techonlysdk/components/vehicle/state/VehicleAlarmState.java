package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * Whether the vehicle alarm is on.
 */
public enum VehicleAlarmState {
    OFF,
    ON
}
