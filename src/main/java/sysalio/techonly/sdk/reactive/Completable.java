/*
 * Wraps any CompletableSource so that RxJava's operators come back under this type.
 * subscribeActual hands every subscriber straight to the wrapped source. Each short-named method
 * applies the real operator from the superclass and wraps its result in a new Completable, which
 * lets chains keep calling these names.
 */
package sysalio.techonly.sdk.reactive;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;

/** RxJava's Completable under the name the code uses; each member maps onto the real operator. */
public class Completable extends io.reactivex.Completable {
    private final CompletableSource source;

    public Completable(CompletableSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        // Every subscription subscribes the wrapped source again, so a cold source does its work
        // once per subscriber.
        source.subscribe(observer);
    }

    /** error, typed under this name */
    public static Completable error(Throwable error) {
        return new Completable(io.reactivex.Completable.error(error));
    }

    /** doFinally */
    public final Completable j(Action onFinally) {
        return new Completable(doFinally(onFinally));
    }

    /** doOnSubscribe */
    public final Completable m(Consumer<? super Disposable> onSubscribe) {
        return new Completable(doOnSubscribe(onSubscribe));
    }

    /** observeOn */
    public final Completable s(Scheduler scheduler) {
        return new Completable(observeOn(scheduler));
    }

    /** onErrorComplete */
    public final Completable t() {
        // After this step, any error ends the chain as a plain completion, so onError handlers
        // further down never fire.
        return new Completable(onErrorComplete());
    }

    /** retryWhen */
    public final Completable w(Function<? super Flowable<Throwable>, ? extends Publisher<?>> handler) {
        return new Completable(retryWhen(handler));
    }

    /** subscribe */
    public final Disposable x() {
        // Gives no error handler, so an error reaching here goes to RxJava's global error handler.
        return subscribe();
    }

    /** subscribe */
    public final Disposable z(Action onComplete, Consumer<? super Throwable> onError) {
        return subscribe(onComplete, onError);
    }
}
