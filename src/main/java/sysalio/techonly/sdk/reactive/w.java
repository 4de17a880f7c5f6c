/*
 * Lets a SingleEmitter be used under the name w, adding a for onError and b for tryOnError. of
 * returns an emitter that already is a w unchanged. Otherwise it wraps the emitter in an adapter
 * forwarding each call, which is how y hands its implementors a w.
 */
package sysalio.techonly.sdk.reactive;

import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/** RxJava's SingleEmitter under the name the code uses: a = onError, b = tryOnError. */
public interface w<T> extends SingleEmitter<T> {
    /**
     * An error signalled after the Single has ended or been disposed goes to RxJava's global error
     * handler.
     */
    default void a(Throwable error) {
        onError(error);
    }

    /**
     * Returns false, and the error does not reach the global handler, when it cannot be delivered
     * because the Single has ended or been disposed.
     */
    default boolean b(Throwable error) {
        return tryOnError(error);
    }

    /** The real emitter seen under this name. */
    static <T> w<T> of(final SingleEmitter<T> emitter) {
        // Avoids putting a second adapter around an emitter that is already a w.
        if (emitter instanceof w) {
            return (w<T>) emitter;
        }
        return new w<T>() {
            @Override
            public void onSuccess(T value) {
                emitter.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                emitter.onError(error);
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

            @Override
            public boolean tryOnError(Throwable error) {
                return emitter.tryOnError(error);
            }
        };
    }
}
