package sysalio.techonly.sdk.we;

import io.reactivex.schedulers.Schedulers;
import sysalio.techonly.sdk.reactive.u;

/** RxJava's Schedulers under the name the code uses: c = io, d = newThread. */
public final class a {
    private a() {
    }

    public static u c() {
        return new u(Schedulers.io());
    }

    public static u d() {
        return new u(Schedulers.newThread());
    }
}
