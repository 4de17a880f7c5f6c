/*
 * Value type for a vehicle identified by its VIN and the channel it is reached over. equals,
 * hashCode and toString all use just those two fields.
 */
package com.garvevik.bluetoothsdk.model.techonly;

import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.bluetoothsdk.model.GenericVehicle;
import com.garvevik.bluetoothsdk.model.VehicleAccessChannel;

public final class TechOnlyVehicle implements GenericVehicle {
    private String vinNumber;
    private VehicleAccessChannel accessChannel;

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once. Otherwise only another TechOnlyVehicle whose VIN and
        // channel both pass the Intrinsics.a check counts as equal.
        if (this != other) {
            if (other instanceof TechOnlyVehicle) {
                TechOnlyVehicle techOnlyVehicle = (TechOnlyVehicle) other;
                if (Intrinsics.a(this.vinNumber, techOnlyVehicle.vinNumber) && Intrinsics.a(this.accessChannel, techOnlyVehicle.accessChannel)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.vinNumber;
        int i = 0;
        int dataSourceType = str != null ? str.hashCode() : 0;
        VehicleAccessChannel accessChannel = this.accessChannel;
        if (accessChannel != null) {
            i = accessChannel.hashCode();
        }
        // The result is 31 times the VIN hash plus the channel hash, with a null field counting as
        // 0. For a null VIN and channel BLE, the result is just BLE's hash.
        return (dataSourceType * 31) + i;
    }

    @Override
    public String toString() {
        // Unset fields print as null, for example TechOnlyVehicle(vinNumber=null,
        // accessChannel=HTTP).
        return "TechOnlyVehicle(vinNumber=" + this.vinNumber + ", accessChannel=" + this.accessChannel + ")";
    }
}
