package com.garvevik.bluetoothsdk.model;

/**
 * State of the vehicle.
 */
public interface GenericVehicleState {
}
