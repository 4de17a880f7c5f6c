package de.sysalio.odm.techonlysdk.components.vehicle;

/**
 * Is told each step while actions are issued.
 */
public interface VehicleActionsProgress {

    void onProgress(VehicleActionProgress progress);
}
