package com.garvevik.bluetoothsdk.model;

/**
 * Represents a part of the vehicle.
 */
public interface VehicleComponent {
}
