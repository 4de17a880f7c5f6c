package sysalio.techonly.sdk.schedulers;

import io.reactivex.Scheduler;

/** RxJava's Schedulers under the name the code uses: a = computation, c = io; defaultScheduler is io. */
public final class Schedulers {
    private Schedulers() {
    }

    public static Scheduler a() {
        return io.reactivex.schedulers.Schedulers.computation();
    }

    public static Scheduler c() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    public static Scheduler defaultScheduler() {
        return io.reactivex.schedulers.Schedulers.io();
    }
}
