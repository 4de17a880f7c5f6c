/*
 * Hands a fixed message to a.g. unlockVehicle uses its shared INSTANCE as the success Action of
 * unlockDoors().
 */
package sysalio.techonly.sdk.vehiclecommand;

import sysalio.techonly.sdk.mh.a;
import io.reactivex.functions.Action;

final class UnlockLogAction implements Action {
    public static final UnlockLogAction INSTANCE = new UnlockLogAction();

    UnlockLogAction() {
    }

    public final void run() {
        a.g("UNLOCK VEHICLE INITIATED");
    }
}
