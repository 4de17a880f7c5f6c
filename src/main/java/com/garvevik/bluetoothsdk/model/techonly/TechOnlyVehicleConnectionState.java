/*
 * Immutable snapshot of the Bluetooth link to a vehicle: a connection phase plus an optional error
 * reason, implementing GenericVehicleConnectionState. Both values are fixed in the constructor;
 * only the phase has a getter, while the error reason shows up only in equals, hashCode and
 * toString.
 */
package com.garvevik.bluetoothsdk.model.techonly;

import sysalio.techonly.sdk.mf.k;

import com.garvevik.bluetoothsdk.model.GenericVehicleConnectionState;

public final class TechOnlyVehicleConnectionState implements GenericVehicleConnectionState {

    private final TechOnlyVehicleConnectionState.ConnectionState state;
    private final TechOnlyVehicleConnectionState.ErrorReason errorReason;

    public final TechOnlyVehicleConnectionState.ConnectionState getState() {
        return this.state;
    }

    /**
     * Neither argument is checked, so a null state or errorReason is kept as given, and hashing
     * treats it as 0.
     */
    public TechOnlyVehicleConnectionState(TechOnlyVehicleConnectionState.ConnectionState state,
                                          TechOnlyVehicleConnectionState.ErrorReason errorReason) {

        super();
        this.state = state;
        this.errorReason = errorReason;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Only another TechOnlyVehicleConnectionState can match, and it must agree on both the
            // phase and the error reason.
            return other instanceof TechOnlyVehicleConnectionState ?
                    k.a(this.state,
                            ((TechOnlyVehicleConnectionState) other).state) &&
                    k.a(this.errorReason,
                            ((TechOnlyVehicleConnectionState) other).errorReason) :
                    false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        TechOnlyVehicleConnectionState.ConnectionState state = this.state;
        // The phase is weighted by 31 before the error reason is added, so each field changes the
        // result on its own.
        int result = (state != null ? state.hashCode() : 0) * 31;
        TechOnlyVehicleConnectionState.ErrorReason errorReason = this.errorReason;
        return result + (errorReason != null ? errorReason.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TechOnlyVehicleConnectionState(state=" + this.state + ", errorReason=" +
                this.errorReason + ")";
    }

    /**
     * The errors cover Bluetooth off, location refused or disabled, invalid permissions, and
     * fallback UNRECOVERABLE and UNKNOWN cases.
     */
    public enum ErrorReason {
        BLUETOOTH_NOT_ENABLED, LOCATION_UNAUTHORIZED, LOCATION_NOT_ENABLED, UNRECOVERABLE,
        UNKNOWN, PERMISSION_INVALID;

        private ErrorReason() {
        }
    }

    public enum ConnectionState {
        CONNECTING, SEARCHING, CONNECTED, DISCONNECTING, DISCONNECTED, WAITING_FOR_PERMISSION,
        ERROR;

        private ConnectionState() {
        }
    }
}
