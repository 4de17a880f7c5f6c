package sysalio.techonly.sdk.rxfunctions;

/** RxJava's Predicate under the name the code uses; implementors write test as c. */
public interface Predicate<T> extends io.reactivex.functions.Predicate<T> {
    boolean c(T t) throws Exception;

    @Override
    default boolean test(T t) throws Exception {
        return c(t);
    }
}
