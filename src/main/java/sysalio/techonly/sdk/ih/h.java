package sysalio.techonly.sdk.ih;

import io.reactivex.Scheduler;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** Retrofit's RxJava2CallAdapterFactory under the name the code uses; d() is create(), e(scheduler) createWithScheduler. */
public final class h {
    private h() {
    }

    public static RxJava2CallAdapterFactory d() {
        return RxJava2CallAdapterFactory.create();
    }

    public static RxJava2CallAdapterFactory e(Scheduler scheduler) {
        return RxJava2CallAdapterFactory.createWithScheduler(scheduler);
    }
}
