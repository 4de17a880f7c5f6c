/*
 * Hands a fixed message to a.g. turnIgnitionOff uses its shared INSTANCE as the success Action of
 * disableIgnition().
 */
package sysalio.techonly.sdk.vehiclecommand;

import sysalio.techonly.sdk.mh.a;
import io.reactivex.functions.Action;

final class IgnitionOffLogAction implements Action {
    public static final IgnitionOffLogAction INSTANCE = new IgnitionOffLogAction();

    IgnitionOffLogAction() {
    }

    public final void run() {
        a.g("IGNITION OFF INITIATED");
    }
}
