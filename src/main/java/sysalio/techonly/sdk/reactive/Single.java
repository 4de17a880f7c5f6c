/*
 * Gives RxJava's Single short operator names: each operator applies the inherited real operator to
 * this instance and wraps the result as the source of a new Single. Subscribing forwards the
 * observer to that source.
 */
package sysalio.techonly.sdk.reactive;

import io.reactivex.Scheduler;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.util.concurrent.Callable;

/** RxJava's Single under the name the code uses; each member maps onto the real operator. */
public class Single<T> extends io.reactivex.Single<T> {
    /**
     * The Single this wrapper forwards to; it decides the one success value or error.
     */
    private final SingleSource<T> source;

    public Single(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    /** fromCallable */
    public static <T> Single<T> x(Callable<? extends T> callable) {
        // The callable runs anew on each subscription, and an exception it throws becomes the
        // error signal.
        return new Single<>(io.reactivex.Single.fromCallable(callable));
    }

    /** just */
    public static <T> Single<T> y(T item) {
        return new Single<>(io.reactivex.Single.just(item));
    }

    /** doOnSubscribe */
    public final Single<T> p(Consumer<? super Disposable> onSubscribe) {
        return new Single<>(doOnSubscribe(onSubscribe));
    }

    /** flatMap */
    public final <R> Single<R> u(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return new Single<>(flatMap(mapper));
    }

    /** map */
    public final <R> Single<R> z(Function<? super T, ? extends R> mapper) {
        return new Single<>(map(mapper));
    }

    /** subscribe */
    public final Disposable K(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        // Returns the handle for disposing the subscription; exactly one of onSuccess or onError
        // is called.
        return subscribe(onSuccess, onError);
    }

    /** subscribeOn */
    public final Single<T> M(Scheduler scheduler) {
        return new Single<>(subscribeOn(scheduler));
    }
}
