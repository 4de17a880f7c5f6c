package sysalio.techonly.sdk.reactive;

import io.reactivex.functions.Function;

/** RxJava's Function under the name the code uses (implementors keep apply). */
public interface Function2<T, R> extends Function<T, R> {
}
