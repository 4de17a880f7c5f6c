package sysalio.techonly.sdk.zd;

import io.reactivex.Scheduler;

/** RxAndroid's AndroidSchedulers under the name the code uses: a = mainThread. */
public final class AndroidSchedulers {
    private AndroidSchedulers() {
    }

    public static Scheduler a() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
