package sysalio.techonly.sdk.zd;

import io.reactivex.android.schedulers.AndroidSchedulers;
import sysalio.techonly.sdk.reactive.u;

/** RxAndroid's AndroidSchedulers under the name the code uses: a = mainThread. */
public final class a {
    private a() {
    }

    public static u a() {
        return new u(AndroidSchedulers.mainThread());
    }
}
