package sysalio.techonly.sdk.scheduling;

import io.reactivex.Scheduler;

/** RxJava's Schedulers under the name the code uses: background is io. */
public final class Schedulers {
    private Schedulers() {
    }

    public static Scheduler background() {
        return io.reactivex.schedulers.Schedulers.io();
    }
}
