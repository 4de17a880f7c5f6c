/*
 * Immutable pair of a Throwable and the VehicleAction2 it goes with, with field-wise equals,
 * hashCode and toString, so instances compare and print by content.
 */
package sysalio.techonly.sdk.action;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class ApplyActionError {
    private final VehicleAction2 action;
    private final Throwable error;

    public ApplyActionError(Throwable error, VehicleAction2 action) {
        Intrinsics.e(error, "error");
        Intrinsics.e(action, "action");
        this.error = error;
        this.action = action;
    }

    public final VehicleAction2 getAction() {
        return this.action;
    }

    public final Throwable getError() {
        return this.error;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ApplyActionError) {
                ApplyActionError applyActionError = (ApplyActionError) obj;
                // Both fields must match; a Throwable that does not override equals compares by
                // identity, so two separately created errors make the pairs unequal.
                if (Intrinsics.a(this.error, applyActionError.error) && Intrinsics.a(this.action, applyActionError.action)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Throwable th = this.error;
        int i = 0;
        // The result is the error hash times 31 plus the action hash, with 0 for a null field;
        // hashes 5 and 7 give 5 * 31 + 7 = 162.
        int hashCode = (th != null ? th.hashCode() : 0) * 31;
        VehicleAction2 vehicleAction2 = this.action;
        if (vehicleAction2 != null) {
            i = vehicleAction2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "ApplyActionError(error=" + this.error + ", action=" + this.action + ")";
    }
}
