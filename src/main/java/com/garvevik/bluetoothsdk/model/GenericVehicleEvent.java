package com.garvevik.bluetoothsdk.model;

/**
 * Represents an event that can occur at the vehicle.
 */
public interface GenericVehicleEvent {
}
