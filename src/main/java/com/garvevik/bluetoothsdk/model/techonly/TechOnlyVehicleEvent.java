/*
 * Immutable pairing of an event type with the vehicle state that came with it, implementing
 * GenericVehicleEvent. Both values are set in the constructor and read back through getters, and
 * equality requires both to match.
 */
package com.garvevik.bluetoothsdk.model.techonly;

import sysalio.techonly.sdk.mf.k;

import com.garvevik.bluetoothsdk.model.GenericVehicleEvent;

public final class TechOnlyVehicleEvent implements GenericVehicleEvent {

    private final TechOnlyEventType type;
    private final TechOnlyVehicleState vehicleState;

    public final TechOnlyEventType getType() {
        return this.type;
    }

    /**
     * Arguments are stored as given; null is accepted and hashes to 0.
     */
    public TechOnlyVehicleEvent(TechOnlyEventType type, TechOnlyVehicleState vehicleState) {

        super();
        this.type = type;
        this.vehicleState = vehicleState;
    }

    public final TechOnlyVehicleState getVehicleState() {
        return this.vehicleState;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Whether two events are equal also depends on how TechOnlyVehicleState compares its
            // instances.
            return other instanceof TechOnlyVehicleEvent ?
                    k.a(this.type,
                            ((TechOnlyVehicleEvent) other).type) &&
                    k.a(this.vehicleState,
                            ((TechOnlyVehicleEvent) other).vehicleState) :
                    false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        TechOnlyEventType type = this.type;
        // Weights the type by 31 before adding the state hash, so swapped values hash differently.
        int result = (type != null ? type.hashCode() : 0) * 31;
        TechOnlyVehicleState vehicleState = this.vehicleState;
        return result + (vehicleState != null ? vehicleState.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TechOnlyVehicleEvent(type=" + this.type + ", vehicleState=" + this.vehicleState + ")";
    }
}
