/*
 * Hands a fixed connection message to a.g. startConnection uses its shared INSTANCE as the success
 * Action of connect2().
 */
package sysalio.techonly.sdk.vehiclecommand;

import sysalio.techonly.sdk.mh.a;
import io.reactivex.functions.Action;

final class ConnectionInitiatedLogAction implements Action {
    public static final ConnectionInitiatedLogAction INSTANCE = new ConnectionInitiatedLogAction();

    ConnectionInitiatedLogAction() {
    }

    public final void run() {
        a.g("Connection initiated------");
    }
}
