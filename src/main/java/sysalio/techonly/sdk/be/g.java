package sysalio.techonly.sdk.be;

import io.reactivex.functions.Consumer;

/** RxJava's Consumer under the name the code uses; implementors write accept as e. */
public interface g<T> extends Consumer<T> {
    void e(T t) throws Exception;

    @Override
    default void accept(T t) throws Exception {
        e(t);
    }
}
