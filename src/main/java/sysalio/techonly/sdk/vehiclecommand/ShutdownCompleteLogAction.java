/*
 * Hands a fixed completion message to a.g. shutdown2 uses its shared INSTANCE as the success
 * Action of the combined permission and disconnect chain.
 */
package sysalio.techonly.sdk.vehiclecommand;

import sysalio.techonly.sdk.mh.a;
import io.reactivex.functions.Action;

final class ShutdownCompleteLogAction implements Action {
    public static final ShutdownCompleteLogAction INSTANCE = new ShutdownCompleteLogAction();

    ShutdownCompleteLogAction() {
    }

    public final void run() {
        a.g("shutdown() completed, pok cleared, permission revoked");
    }
}
