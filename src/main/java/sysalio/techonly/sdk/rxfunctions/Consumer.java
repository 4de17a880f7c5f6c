package sysalio.techonly.sdk.rxfunctions;

/** RxJava's Consumer under the name the code uses; implementors write accept as e. */
public interface Consumer<T> extends io.reactivex.functions.Consumer<T> {
    void e(T t) throws Exception;

    @Override
    default void accept(T t) throws Exception {
        e(t);
    }
}
