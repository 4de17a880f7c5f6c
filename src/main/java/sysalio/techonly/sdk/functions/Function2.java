package sysalio.techonly.sdk.functions;

import io.reactivex.functions.Function;

/** RxJava's Function under the name the code uses (implementors keep apply); Kotlin's Function2 users import the real class. */
public interface Function2<T, R> extends Function<T, R> {
}
