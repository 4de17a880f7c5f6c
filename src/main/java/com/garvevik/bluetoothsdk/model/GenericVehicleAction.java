package com.garvevik.bluetoothsdk.model;

/**
 * Vehicle actions can be performed to cause changes at the vehicle.
 */
public interface GenericVehicleAction {
}
