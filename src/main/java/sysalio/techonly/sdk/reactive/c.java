/*
 * Lets a CompletableEmitter be used under the name c, which adds a as a shorter way to signal an
 * error. of returns an emitter that already is a c unchanged. Otherwise it wraps the emitter in an
 * adapter that forwards each call, which is how e hands its implementors a c.
 */
package sysalio.techonly.sdk.reactive;

import io.reactivex.CompletableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/** RxJava's CompletableEmitter under the name the code uses: a = onError. */
public interface c extends CompletableEmitter {
    /**
     * Ends the Completable with the error; after termination RxJava sends it to the global error
     * handler instead.
     */
    default void a(Throwable error) {
        onError(error);
    }

    /** The real emitter seen under this name. */
    static c of(final CompletableEmitter emitter) {
        // Avoids putting a second adapter around an emitter that is already a c.
        if (emitter instanceof c) {
            return (c) emitter;
        }
        // The adapter holds no state; disposal, cancellation and termination all stay with the
        // real emitter.
        return new c() {
            @Override
            public void onComplete() {
                emitter.onComplete();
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
