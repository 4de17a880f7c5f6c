/*
 * Passes the error and a fixed startup message to a.f. startConnection uses its shared INSTANCE as
 * the error Consumer of connect2().
 */
package sysalio.techonly.sdk.vehiclecommand;

import sysalio.techonly.sdk.mh.a;
import sysalio.techonly.sdk.rxfunctions.Consumer;

final class StartupErrorLogger<T> implements Consumer<Throwable> {
    public static final StartupErrorLogger INSTANCE = new StartupErrorLogger();

    StartupErrorLogger() {
    }

    public final void e(Throwable it) {
        a.f(it, "Error starting up the connection");
    }
}
