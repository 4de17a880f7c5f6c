/*
 * Names the two access channels for a vehicle, HTTP and BLE.
 */
package com.garvevik.bluetoothsdk.model;

public enum VehicleAccessChannel {
    HTTP,
    BLE
}
