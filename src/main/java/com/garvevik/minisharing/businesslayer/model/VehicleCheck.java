/*
 * Describes one vehicle check as an optional description plus a required item type, parcelable for
 * passing between Android components. Equality and hashing use both fields. The type crosses the
 * parcel as its constant name.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleCheck implements Parcelable {
    public static final Parcelable.Creator CREATOR = new VehicleCheck.Creator();

    private final String description;

    private final VehicleCheckItemType type;

    public VehicleCheck(String description, VehicleCheckItemType type) {
        // Only the type is checked here. The description may be null and is written and read as a
        // nullable string.
        Intrinsics.checkNotNullParameter(type, "type");
        this.description = description;
        this.type = type;
    }

    public final VehicleCheckItemType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof VehicleCheck) && Intrinsics.areEqual(this.description, ((VehicleCheck) obj).description) && Intrinsics.areEqual(this.type, ((VehicleCheck) obj).type);
        }
        return true;
    }

    public int hashCode() {
        String str = this.description;
        int i = 0;
        // For description hash d and type hash t the result is d*31 + t, with 0 for a null
        // description. Enum hashes are identity-based, so this value can differ between processes.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        VehicleCheckItemType vehicleCheckItemType = this.type;
        if (vehicleCheckItemType != null) {
            i = vehicleCheckItemType.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "VehicleCheck(description=" + this.description + ", type=" + this.type + ")";
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.description);
        // Stores the constant's name after the description. createFromParcel reads the two in that
        // order and resolves the name with Enum.valueOf, which throws IllegalArgumentException for
        // a name the enum lacks.
        parcel.writeString(this.type.name());
    }

    public static final class Creator implements Parcelable.Creator<VehicleCheck> {
        @Override // android.os.Parcelable.Creator
        public VehicleCheck createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new VehicleCheck(in.readString(), (VehicleCheckItemType) Enum.valueOf(VehicleCheckItemType.class, in.readString()));
        }

        @Override // android.os.Parcelable.Creator
        public VehicleCheck[] newArray(int i) {
            return new VehicleCheck[i];
        }
    }
}
