/*
 * Hands a fixed auto shutdown message to a.g. Its shared INSTANCE is the success Action of the
 * auto disconnect timer chain.
 */
package sysalio.techonly.sdk.vehiclecommand;

import sysalio.techonly.sdk.mh.a;
import io.reactivex.functions.Action;

final class AutoShutdownLogAction implements Action {
    public static final AutoShutdownLogAction INSTANCE = new AutoShutdownLogAction();

    AutoShutdownLogAction() {
    }

    public final void run() {
        a.g("auto shutdown executed");
    }
}
