package sysalio.techonly.sdk.be;

import io.reactivex.functions.BiPredicate;

/** RxJava's BiPredicate under the name the code uses; implementors write test as a. */
public interface d<T1, T2> extends BiPredicate<T1, T2> {
    boolean a(T1 t1, T2 t2) throws Exception;

    @Override
    default boolean test(T1 t1, T2 t2) throws Exception {
        return a(t1, t2);
    }
}
