package sysalio.techonly.sdk.functions;

import io.reactivex.functions.Function;

/** RxJava's Function under the name the code uses (implementors keep apply). */
public interface MapFunction<T, R> extends Function<T, R> {
}
