package sysalio.techonly.sdk.di;

import sysalio.techonly.sdk.reactive.u;

/**
 * Injection Module Class to Provide Dependencies needed to schedule Background and Foreground
 * Work if using RxJava
 */
public final class SchedulersModule {

    public
    u createIoScheduler() {
        // The module adds no state; it returns the result of we.a.c() as is.
        return sysalio.techonly.sdk.we.a.c();
    }


    public
    u createMainThreadScheduler() {
        // Returns the result of zd.a.a() unchanged.
        return sysalio.techonly.sdk.zd.a.a();
    }
}
