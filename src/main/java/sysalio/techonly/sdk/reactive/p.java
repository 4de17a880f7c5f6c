/*
 * Lets an ObservableEmitter be used under the name p, adding d for onNext and e for
 * setCancellable. of returns an emitter that already is a p unchanged. Otherwise it wraps the
 * emitter in an adapter forwarding each call, which is how q hands its implementors a p.
 */
package sysalio.techonly.sdk.reactive;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/** RxJava's ObservableEmitter under the name the code uses: d = onNext, e = setCancellable. */
public interface p<T> extends ObservableEmitter<T> {
    /**
     * Once the emitter is disposed or terminated, RxJava's create emitter drops the value.
     */
    default void d(T value) {
        onNext(value);
    }

    /**
     * The cancellable runs on disposal or termination; setting a new one cancels the one set
     * before.
     */
    default void e(Cancellable cancellable) {
        setCancellable(cancellable);
    }

    /** The real emitter seen under this name. */
    static <T> p<T> of(final ObservableEmitter<T> emitter) {
        // Avoids putting a second adapter around an emitter that is already a p.
        if (emitter instanceof p) {
            return (p<T>) emitter;
        }
        return new p<T>() {
            @Override
            public void onNext(T value) {
                emitter.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                emitter.onError(error);
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
            }

            @Override
            public void setDisposable(Disposable disposable) {
                emitter.setDisposable(disposable);
            }

            @Override
            public void setCancellable(Cancellable cancellable) {
                emitter.setCancellable(cancellable);
            }

            @Override
            public boolean isDisposed() {
                return emitter.isDisposed();
            }

            // Returns the real emitter's serialized form, a plain ObservableEmitter, so d and e
            // are not available on it.
            @Override
            public ObservableEmitter<T> serialize() {
                return emitter.serialize();
            }

            @Override
            public boolean tryOnError(Throwable error) {
                return emitter.tryOnError(error);
            }
        };
    }
}
