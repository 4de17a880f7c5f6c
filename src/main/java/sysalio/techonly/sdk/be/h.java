package sysalio.techonly.sdk.be;

import io.reactivex.functions.Function;

/** RxJava's Function under the name the code uses (implementors keep apply). */
public interface h<T, R> extends Function<T, R> {
}
