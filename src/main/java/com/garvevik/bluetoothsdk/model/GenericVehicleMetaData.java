package com.garvevik.bluetoothsdk.model;

/**
 * Meta data of the vehicle.
 */
public interface GenericVehicleMetaData {
}
