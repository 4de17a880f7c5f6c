package sysalio.techonly.sdk.rd;

import dagger.android.AndroidInjector;

/** dagger-android's AndroidInjector (and its Factory as b.a) under the names the code uses; inject/create are the real members. */
public interface b<T> extends AndroidInjector<T> {
    interface a<T> extends AndroidInjector.Factory<T> {
    }
}
