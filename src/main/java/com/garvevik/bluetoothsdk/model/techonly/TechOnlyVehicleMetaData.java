/*
 * Value object for two strings, a device id and a VIN, with equality, hashing and text output all
 * built from exactly those two fields so that equal objects hash alike. Both fields are private
 * and mutable, and this class exposes no accessors for them.
 */
package com.garvevik.bluetoothsdk.model.techonly;

import sysalio.techonly.sdk.kotlin.Intrinsics;

import com.garvevik.bluetoothsdk.model.GenericVehicleMetaData;

public final class TechOnlyVehicleMetaData implements GenericVehicleMetaData {

    private String vinNumber;
    private String deviceId;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TechOnlyVehicleMetaData) {
                TechOnlyVehicleMetaData data = (TechOnlyVehicleMetaData) obj;
                if (!Intrinsics.areEqual(this.deviceId, data.deviceId) || !Intrinsics.areEqual(this.vinNumber, data.vinNumber)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds deviceId and then vinNumber with multiplier 31, and a null field counts as 0, so an
     * object with both fields null hashes to 0.
     */
    @Override
    public int hashCode() {
        String str = this.deviceId;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.vinNumber;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "TechOnlyVehicleMetaData(deviceId=" + this.deviceId + ", vinNumber=" + this.vinNumber + ")";
    }
}
