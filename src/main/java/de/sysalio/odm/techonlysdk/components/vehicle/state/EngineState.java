package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * Whether the engine runs.
 */
public enum EngineState {
    ON,
    OFF
}
