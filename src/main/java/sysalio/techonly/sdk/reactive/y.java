package sysalio.techonly.sdk.reactive;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/** RxJava's SingleOnSubscribe under the name the code uses; implementors write subscribe as a. */
public interface y<T> extends SingleOnSubscribe<T> {
    void a(w<T> emitter) throws Exception;

    @Override
    default void subscribe(SingleEmitter<T> emitter) throws Exception {
        a(w.of(emitter));
    }
}
