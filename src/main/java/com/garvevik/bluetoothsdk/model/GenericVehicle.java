package com.garvevik.bluetoothsdk.model;

/**
 * Represents a vehicle.
 */
public interface GenericVehicle {
}
