package sysalio.techonly.sdk.be;

import io.reactivex.functions.BiFunction;

/** RxJava's BiFunction under the name the code uses; implementors write apply as a. */
public interface c<T1, T2, R> extends BiFunction<T1, T2, R> {
    R a(T1 t1, T2 t2) throws Exception;

    @Override
    default R apply(T1 t1, T2 t2) throws Exception {
        return a(t1, t2);
    }
}
