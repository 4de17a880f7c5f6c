package sysalio.techonly.sdk.reactive;

import io.reactivex.CompletableSource;

/** RxJava's CompletableSource under the name the code uses. */
public interface f extends CompletableSource {
}
