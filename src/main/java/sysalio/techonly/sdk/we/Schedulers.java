package sysalio.techonly.sdk.we;

import io.reactivex.Scheduler;

/** RxJava's Schedulers under the name the code uses: a = computation, c = io. */
public final class Schedulers {
    private Schedulers() {
    }

    public static Scheduler a() {
        return io.reactivex.schedulers.Schedulers.computation();
    }

    public static Scheduler c() {
        return io.reactivex.schedulers.Schedulers.io();
    }
}
