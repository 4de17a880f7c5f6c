/*
 * Hands a fixed message to a.g. lockVehicle uses its shared INSTANCE as the success Action of
 * lockDoors().
 */
package sysalio.techonly.sdk.vehiclecommand;

import sysalio.techonly.sdk.mh.a;
import io.reactivex.functions.Action;

final class LockLogAction implements Action {
    public static final LockLogAction INSTANCE = new LockLogAction();

    LockLogAction() {
    }

    public final void run() {
        a.g("LOCK VEHICLE INITIATED");
    }
}
