/*
 * Passes the thrown error and a fixed disconnect message to a.f. The auto disconnect timer chain
 * uses its shared INSTANCE as its error Consumer.
 */
package sysalio.techonly.sdk.vehiclecommand;

import sysalio.techonly.sdk.mh.a;
import sysalio.techonly.sdk.rxfunctions.Consumer;

final class DisconnectErrorLogger<T> implements Consumer<Throwable> {
    public static final DisconnectErrorLogger INSTANCE = new DisconnectErrorLogger();

    DisconnectErrorLogger() {
    }

    public final void e(Throwable it) {
        a.f(it, "Error while trying to disconnect");
    }
}
