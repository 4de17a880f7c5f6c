/*
 * Carries a single non-null access info object as a response model. Equality, hashing and text
 * form are all based on that object.
 */
package com.garvevik.minisharing.businesslayer.model;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleAccessInfoResponse {

    private final VehicleAccessInfo accessInfo;

    public VehicleAccessInfoResponse(VehicleAccessInfo accessInfo) {
        // Throws on a null argument, so every instance holds an access info object, though that
        // object's payload may still be null.
        Intrinsics.checkNotNullParameter(accessInfo, "accessInfo");
        this.accessInfo = accessInfo;
    }

    public final VehicleAccessInfo getAccessInfo() {
        return this.accessInfo;
    }

    @Override
    public boolean equals(Object object) {
        if (object != this) {
            return (object instanceof VehicleAccessInfoResponse) && Intrinsics.areEqual(this.accessInfo, ((VehicleAccessInfoResponse) object).accessInfo);
        }
        return true;
    }

    @Override
    public int hashCode() {
        VehicleAccessInfo vehicleAccessInfo = this.accessInfo;
        return vehicleAccessInfo != null ? vehicleAccessInfo.hashCode() : 0;
    }

    public String toString() {
        return "VehicleAccessInfoResponse(accessInfo=" + this.accessInfo + ")";
    }
}
