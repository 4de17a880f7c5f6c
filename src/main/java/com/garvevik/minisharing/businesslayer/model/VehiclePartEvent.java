/*
 * VehicleEvent that reports one part's state as an EventType paired with an active flag, passing
 * null to the parent constructor as VehicleFullState does. Two events are equal when both type and
 * flag match.
 */
package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class VehiclePartEvent extends VehicleEvent {
    private final boolean isActive;
    private final EventType type;

    public VehiclePartEvent(EventType type, boolean isActive) {
        super(null);
        Intrinsics.e(type, "type");
        this.type = type;
        this.isActive = isActive;
    }

    public final EventType getType() {
        return this.type;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VehiclePartEvent) {
                VehiclePartEvent vehiclePartEvent = (VehiclePartEvent) obj;
                if (Intrinsics.a((Object) this.type, (Object) vehiclePartEvent.type) && this.isActive == vehiclePartEvent.isActive) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        EventType eventType = this.type;
        // The type hash is multiplied by 31 and the flag adds 0 or 1, so the active and inactive
        // events of the same type always hash exactly 1 apart.
        int result = (eventType != null ? eventType.hashCode() : 0) * 31;
        int activeHash = this.isActive ? 1 : 0;
        return result + activeHash;
    }

    public String toString() {
        return "VehiclePartEvent(type=" + this.type + ", isActive=" + this.isActive + ")";
    }
}
