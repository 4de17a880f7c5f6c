/*
 * Hands a fixed message to a.g. secureLockVehicle uses its shared INSTANCE as the success Action
 * of secureDoors().
 */
package sysalio.techonly.sdk.vehiclecommand;

import sysalio.techonly.sdk.mh.a;
import io.reactivex.functions.Action;

final class SecureLockLogAction implements Action {
    public static final SecureLockLogAction INSTANCE = new SecureLockLogAction();

    SecureLockLogAction() {
    }

    public final void run() {
        a.g("SECURE LOCK VEHICLE INITIATED");
    }
}
