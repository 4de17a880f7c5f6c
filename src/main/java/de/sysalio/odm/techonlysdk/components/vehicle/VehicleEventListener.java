package de.sysalio.odm.techonlysdk.components.vehicle;

/**
 * Receives the events a vehicle sends.
 */
public interface VehicleEventListener {

    void onVehicleEvent(Vehicle vehicle, VehicleEvent vehicleEvent);
}
