package sysalio.techonly.sdk.reactive;

import io.reactivex.SingleSource;

/** RxJava's SingleSource under the name the code uses. */
public interface z<T> extends SingleSource<T> {
}
