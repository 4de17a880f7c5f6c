/*
 * Hands a fixed message to a.g. fetchFullState uses its shared INSTANCE as the success Action of
 * the full-state request.
 */
package sysalio.techonly.sdk.vehiclecommand;

import sysalio.techonly.sdk.mh.a;
import io.reactivex.functions.Action;

final class FetchStateLogAction implements Action {
    public static final FetchStateLogAction INSTANCE = new FetchStateLogAction();

    FetchStateLogAction() {
    }

    public final void run() {
        a.g("fetchFullState initiated");
    }
}
