package sysalio.techonly.sdk.xd;

import io.reactivex.SingleSource;

/** RxJava's SingleSource under the name the code uses. */
public interface z<T> extends SingleSource<T> {
}
