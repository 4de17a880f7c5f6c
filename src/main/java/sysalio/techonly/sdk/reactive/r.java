package sysalio.techonly.sdk.reactive;

import io.reactivex.ObservableSource;

/** RxJava's ObservableSource under the name the code uses. */
public interface r<T> extends ObservableSource<T> {
}
