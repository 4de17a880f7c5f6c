/*
 * Holds one vehicle permission as an immutable value whose three fields are set once in the
 * constructor. Two instances are equal when their states are the same object and both bounds are
 * equal, with null matching null. hashCode is built from the same three fields, so equal
 * permissions hash alike and can serve as map keys or set members.
 */
package sysalio.techonly.sdk.permission;

import com.garvevik.bluetoothsdk.model.VehiclePermissionState;

import java.util.Date;
import java.util.Objects;

/**
 * The permission stored for the vehicle: its validity state and the time frame it was issued for.
 * The bounds are null when the permission carries no time frame.
 */
public final class VehiclePermission implements PermissionState {
    private final VehiclePermissionState state;
    private final Date validFrom;
    private final Date validUntil;

    public VehiclePermission(VehiclePermissionState state, Date validFrom, Date validUntil) {
        this.state = state;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
    }

    public VehiclePermissionState getState() {
        return state;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public Date getValidUntil() {
        return validUntil;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VehiclePermission)) {
            return false;
        }
        VehiclePermission that = (VehiclePermission) o;
        // Objects.equals lets a permission without a time frame (both bounds null) equal another
        // one that also lacks it, provided the state matches.
        return state == that.state && Objects.equals(validFrom, that.validFrom) && Objects.equals(validUntil, that.validUntil);
    }

    @Override
    public int hashCode() {
        return Objects.hash(state, validFrom, validUntil);
    }

    @Override
    public String toString() {
        return "VehiclePermission(state=" + state + ", validFrom=" + validFrom + ", validUntil=" + validUntil + ")";
    }
}
