package sysalio.techonly.sdk.reactive;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/** RxJava's CompletableOnSubscribe under the name the code uses; implementors write subscribe as a. */
public interface e extends CompletableOnSubscribe {
    void a(c emitter) throws Exception;

    @Override
    default void subscribe(CompletableEmitter emitter) throws Exception {
        a(c.of(emitter));
    }
}
