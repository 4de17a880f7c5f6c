package sysalio.techonly.sdk.reactive;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** RxJava's ObservableOnSubscribe under the name the code uses; implementors write subscribe as a. */
public interface q<T> extends ObservableOnSubscribe<T> {
    void a(p<T> emitter) throws Exception;

    @Override
    default void subscribe(ObservableEmitter<T> emitter) throws Exception {
        a(p.of(emitter));
    }
}
