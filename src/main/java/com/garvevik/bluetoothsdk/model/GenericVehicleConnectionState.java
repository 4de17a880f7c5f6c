package com.garvevik.bluetoothsdk.model;

/**
 * Represents the connection state of a vehicle.
 */
public interface GenericVehicleConnectionState {
}
