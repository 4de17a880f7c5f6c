/*
 * Wraps an optional access payload in a Parcelable value object so it can be passed between
 * Android components. Equality, hashing and text form all defer to the payload. Parceling writes a
 * presence flag before the nested payload, which lets the Creator rebuild a null payload as null.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleAccessInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new VehicleAccessInfo.Creator();

    /**
     * May be null, and every method below handles that case instead of rejecting it.
     */
    private final VehicleAccessInfoPayload payload;

    public VehicleAccessInfo(VehicleAccessInfoPayload vehicleAccessInfoPayload) {
        this.payload = vehicleAccessInfoPayload;
    }

    public final VehicleAccessInfoPayload getPayload() {
        return this.payload;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof VehicleAccessInfo) && Intrinsics.areEqual(this.payload, ((VehicleAccessInfo) obj).payload);
        }
        return true;
    }

    /**
     * Two wrappers with null payloads both hash to 0, which matches equals treating them as equal.
     */
    public int hashCode() {
        VehicleAccessInfoPayload vehicleAccessInfoPayload = this.payload;
        if (vehicleAccessInfoPayload != null) {
            return vehicleAccessInfoPayload.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "VehicleAccessInfo(payload=" + this.payload + ")";
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        VehicleAccessInfoPayload vehicleAccessInfoPayload = this.payload;
        // Writes 1 followed by the payload's own fields, or a lone 0 when there is no payload.
        // createFromParcel reads this same int first, so the two methods must stay in step.
        if (vehicleAccessInfoPayload != null) {
            parcel.writeInt(1);
            vehicleAccessInfoPayload.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    public static final class Creator implements Parcelable.Creator<VehicleAccessInfo> {
        @Override // android.os.Parcelable.Creator
        public VehicleAccessInfo createFromParcel(Parcel in) {
            VehicleAccessInfoPayload vehicleAccessInfoPayload;
            Intrinsics.checkNotNullParameter(in, "in");
            // Any nonzero flag means a payload follows, and reading it moves the parcel past that
            // payload's fields.
            if (in.readInt() != 0) {
                vehicleAccessInfoPayload = (VehicleAccessInfoPayload) VehicleAccessInfoPayload.CREATOR.createFromParcel(in);
            } else {
                vehicleAccessInfoPayload = null;
            }
            return new VehicleAccessInfo(vehicleAccessInfoPayload);
        }

        @Override // android.os.Parcelable.Creator
        public VehicleAccessInfo[] newArray(int i) {
            return new VehicleAccessInfo[i];
        }
    }
}
