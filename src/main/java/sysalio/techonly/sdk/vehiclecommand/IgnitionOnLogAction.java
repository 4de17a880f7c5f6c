/*
 * Hands a fixed message to a.g. turnIgnitionOn uses its shared INSTANCE as the success Action of
 * enableIgnition().
 */
package sysalio.techonly.sdk.vehiclecommand;

import sysalio.techonly.sdk.mh.a;
import io.reactivex.functions.Action;

final class IgnitionOnLogAction implements Action {
    public static final IgnitionOnLogAction INSTANCE = new IgnitionOnLogAction();

    IgnitionOnLogAction() {
    }

    public final void run() {
        a.g("IGNITION ON INITIATED");
    }
}
