/*
 * Gives RxJava's Single short operator names: each operator applies the inherited real operator to
 * this instance and makes the result the source of a new v. Subscribing forwards the observer to
 * that source. Operators that produce another kind of stream return the matching sibling wrapper:
 * b for Completable results, i for repeated Flowable output and o for an Observable. Chains
 * therefore keep the same naming, and y, r and i build the starting v.
 */
package sysalio.techonly.sdk.reactive;

import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.util.concurrent.TimeUnit;
import org.reactivestreams.Publisher;

/** RxJava's Single under the name the code uses; each member maps onto the real operator. */
public class v<T> extends Single<T> implements z<T> {
    /**
     * The SingleSource this wrapper forwards every observer to.
     */
    private final SingleSource<T> source;

    public v(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    /** create */
    public static <T> v<T> i(y<T> source) {
        // The y receives each subscription's emitter as a w through y's subscribe default.
        return new v<>(Single.create(source));
    }

    /** error */
    public static <T> v<T> r(Throwable error) {
        return new v<>(Single.<T>error(error));
    }

    /** just */
    public static <T> v<T> y(T item) {
        return new v<>(Single.just(item));
    }

    /** blockingGet */
    public final T f() {
        // Blocks the calling thread until success and returns the value; an error is rethrown,
        // wrapped in a RuntimeException when it is a checked exception.
        return blockingGet();
    }

    /** doFinally */
    public final v<T> l(Action onFinally) {
        return new v<>(doFinally(onFinally));
    }

    /** doOnDispose */
    public final v<T> n(Action onDispose) {
        return new v<>(doOnDispose(onDispose));
    }

    /** doOnSubscribe */
    public final v<T> p(Consumer<? super Disposable> onSubscribe) {
        return new v<>(doOnSubscribe(onSubscribe));
    }

    /** ignoreElement */
    public final b t() {
        // Drops the success value and keeps only completion or error, as a b.
        return new b(ignoreElement());
    }

    /** flatMap */
    public final <R> v<R> u(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return new v<>(flatMap(mapper));
    }

    /** flatMapCompletable */
    public final b v(Function<? super T, ? extends CompletableSource> mapper) {
        // The mapper turns the success value into a Completable whose outcome becomes the result.
        return new b(flatMapCompletable(mapper));
    }

    /** map */
    public final <R> v<R> z(Function<? super T, ? extends R> mapper) {
        return new v<>(map(mapper));
    }

    /** observeOn */
    public final v<T> D(Scheduler scheduler) {
        return new v<>(observeOn(scheduler));
    }

    /** onErrorResumeNext with a fallback Single */
    public final v<T> E(Single<? extends T> fallback) {
        // On any error, switches to fallback whatever the error was; F below picks the replacement
        // from the error.
        return new v<>(onErrorResumeNext(fallback));
    }

    /** onErrorResumeNext with a function */
    public final v<T> F(Function<? super Throwable, ? extends SingleSource<? extends T>> resumeFunction) {
        return new v<>(onErrorResumeNext(resumeFunction));
    }

    /** repeatWhen */
    public final i<T> G(final Function<? super i<Object>, ? extends Publisher<?>> handler) {
        // The handler sees the completion signals wrapped as an i. Each item its Publisher emits
        // resubscribes this Single, and that Publisher's completion ends the output. For example,
        // a handler that delays each completion by one second yields one success value per second.
        return new i<>(repeatWhen(completions -> handler.apply(new i<>(completions))));
    }

    /** retry */
    public final v<T> H(long times) {
        // Resubscribes up to times times after errors; with times 2, the third failure is passed
        // on.
        return new v<>(retry(times));
    }

    /** retryWhen */
    public final v<T> I(final Function<? super Flowable<Throwable>, ? extends Publisher<?>> handler) {
        // The handler sees the errors wrapped in this package's Flowable. Each item its Publisher
        // emits triggers a resubscription, and an error from that Publisher ends the Single with
        // it.
        return new v<>(retryWhen(errors -> handler.apply(new Flowable<>(errors))));
    }

    /** subscribe */
    public final Disposable K(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return subscribe(onSuccess, onError);
    }

    /** subscribeOn */
    public final v<T> M(Scheduler scheduler) {
        return new v<>(subscribeOn(scheduler));
    }

    /** timeout */
    public final v<T> O(long timeout, TimeUnit unit) {
        // If no result arrives within the timeout, the Single fails with a TimeoutException and
        // the source is disposed.
        return new v<>(timeout(timeout, unit));
    }

    /** toObservable */
    public final o<T> T() {
        // The o emits the success value and then completes, or emits the error.
        return new o<>(toObservable());
    }
}
