/*
 * Immutable snapshot of four vehicle flags (lock, ignition permission, engine, windows), carried
 * as a VehicleEvent subtype with null passed to the parent constructor. Instances are compared and
 * hashed on all four flags. Changes are made by building a new instance through copy or
 * copy$default rather than by mutating one.
 */
package com.garvevik.minisharing.businesslayer.model;

public final class VehicleFullState extends VehicleEvent {
    private final boolean engineOn;
    private final boolean isIgnitionGranted;
    private final boolean isLocked;
    private final boolean windowsClosed;

    public VehicleFullState(boolean isLocked, boolean isIgnitionGranted, boolean engineOn, boolean windowsClosed) {
        super(null);
        this.isLocked = isLocked;
        this.isIgnitionGranted = isIgnitionGranted;
        this.engineOn = engineOn;
        this.windowsClosed = windowsClosed;
    }

    public final boolean getEngineOn() {
        return this.engineOn;
    }

    public final boolean isIgnitionGranted() {
        return this.isIgnitionGranted;
    }

    public final boolean isLocked() {
        return this.isLocked;
    }

    /**
     * Builds a modified copy in which each set bit in mask keeps the source's value instead of the
     * passed argument: bit 1 isLocked, bit 2 isIgnitionGranted, bit 4 engineOn, bit 8
     * windowsClosed. For example, mask 5 keeps isLocked and engineOn from vehicleFullState and
     * takes the other two from the arguments; obj is ignored.
     */
    public static /* synthetic */ VehicleFullState copy$default(VehicleFullState vehicleFullState, boolean isLocked, boolean isIgnitionGranted, boolean engineOn, boolean windowsClosed, int mask, Object obj) {
        if ((mask & 1) != 0) {
            isLocked = vehicleFullState.isLocked;
        }
        if ((mask & 2) != 0) {
            isIgnitionGranted = vehicleFullState.isIgnitionGranted;
        }
        if ((mask & 4) != 0) {
            engineOn = vehicleFullState.engineOn;
        }
        if ((mask & 8) != 0) {
            windowsClosed = vehicleFullState.windowsClosed;
        }
        return vehicleFullState.copy(isLocked, isIgnitionGranted, engineOn, windowsClosed);
    }

    /**
     * Arguments are forwarded in constructor order, so the result depends on none of this
     * instance's fields.
     */
    public final VehicleFullState copy(boolean isLocked, boolean isIgnitionGranted, boolean engineOn, boolean windowsClosed) {
        return new VehicleFullState(isLocked, isIgnitionGranted, engineOn, windowsClosed);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VehicleFullState) {
                VehicleFullState vehicleFullState = (VehicleFullState) obj;
                // Equality requires all four flags to match, including windowsClosed.
                if (this.isLocked == vehicleFullState.isLocked && this.isIgnitionGranted == vehicleFullState.isIgnitionGranted && this.engineOn == vehicleFullState.engineOn && this.windowsClosed == vehicleFullState.windowsClosed) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the flags into a base-31 polynomial in field order: with all four true the result is
     * ((1*31+1)*31+1)*31+1 = 30784, and with all false it is 0.
     */
    public int hashCode() {
        int lockedHash = this.isLocked ? 1 : 0;
        int result = lockedHash * 31;
        int ignitionHash = this.isIgnitionGranted ? 1 : 0;
        result = (result + ignitionHash) * 31;
        int engineHash = this.engineOn ? 1 : 0;
        result = (result + engineHash) * 31;
        int windowsHash = this.windowsClosed ? 1 : 0;
        return result + windowsHash;
    }

    public String toString() {
        return "VehicleFullState(isLocked=" + this.isLocked + ", isIgnitionGranted=" + this.isIgnitionGranted + ", engineOn=" + this.engineOn + ", windowsClosed=" + this.windowsClosed + ")";
    }
}
