/*
 * Gives RxJava's Observable short operator names so call sites can chain under them. Each operator
 * method applies the inherited real operator to this instance and makes the result the source of a
 * new wrapper. So x.O(p).i0(m) becomes a wrapper over map, applied to a wrapper over filter,
 * applied to x. Subscribing to any wrapper subscribes the observer to its source, and the
 * subscription travels up the chain that way. The subscribe methods return the Disposable
 * directly.
 */
package sysalio.techonly.sdk.reactive;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import java.util.concurrent.TimeUnit;

/** RxJava's Observable under the name the code uses; each member maps onto the real operator. */
public class Observable<T> extends io.reactivex.Observable<T> {
    /**
     * The stream this wrapper stands for; every subscription is forwarded to it, so the wrapper
     * emits exactly what the source emits.
     */
    private final ObservableSource<T> source;

    public Observable(ObservableSource<T> source) {
        this.source = source;
    }

    /**
     * Reached through the inherited subscribe; passing the observer on unchanged keeps the wrapper
     * behaving like its source.
     */
    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** error, typed under this name */
    public static <T> Observable<T> error(Throwable error) {
        return new Observable<>(io.reactivex.Observable.<T>error(error));
    }

    /** interval */
    public static Observable<Long> f0(long initialDelay, long period, TimeUnit unit) {
        // Same operator as interval below, under a shorter name. The first tick comes after
        // initialDelay, then one every period, counting 0, 1, 2. For example, f0(1, 5, SECONDS)
        // emits 0 at one second and 1 at six seconds.
        return new Observable<>(io.reactivex.Observable.interval(initialDelay, period, unit));
    }

    /** interval, typed under this name */
    public static Observable<Long> interval(long initialDelay, long period, TimeUnit unit) {
        return new Observable<>(io.reactivex.Observable.interval(initialDelay, period, unit));
    }

    /** timer */
    public static Observable<Long> T0(long delay, TimeUnit unit) {
        return new Observable<>(io.reactivex.Observable.timer(delay, unit));
    }

    /** doOnDispose */
    public final Observable<T> C(Action onDispose) {
        return new Observable<>(doOnDispose(onDispose));
    }

    /** doOnError */
    public final Observable<T> E(Consumer<? super Throwable> onError) {
        return new Observable<>(doOnError(onError));
    }

    /** doOnNext */
    public final Observable<T> G(Consumer<? super T> onNext) {
        return new Observable<>(doOnNext(onNext));
    }

    /** filter */
    public final Observable<T> O(Predicate<? super T> predicate) {
        return new Observable<>(filter(predicate));
    }

    /** flatMap */
    public final <R> Observable<R> R(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        // Each upstream item maps to an inner source whose items are merged as they arrive, so
        // items from different inner sources can interleave.
        return new Observable<>(flatMap(mapper));
    }

    /** flatMap with a result combiner */
    public final <U, R> Observable<R> S(Function<? super T, ? extends ObservableSource<? extends U>> mapper,
                                        BiFunction<? super T, ? super U, ? extends R> combiner) {
        // The combiner receives the upstream item with each inner item, so the output can keep the
        // value that produced the inner source.
        return new Observable<>(flatMap(mapper, combiner));
    }

    /** flatMapSingle */
    public final <R> Observable<R> X(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return new Observable<>(flatMapSingle(mapper));
    }

    /** map */
    public final <R> Observable<R> i0(Function<? super T, ? extends R> mapper) {
        return new Observable<>(map(mapper));
    }

    /** observeOn */
    public final Observable<T> p0(Scheduler scheduler) {
        return new Observable<>(observeOn(scheduler));
    }

    /** retryWhen */
    public final Observable<T> z0(Function<? super io.reactivex.Observable<Throwable>, ? extends ObservableSource<?>> handler) {
        // The handler gets the errors as a plain RxJava Observable, not this wrapper. Each
        // emission from the source it returns resubscribes, and that source's completion or error
        // ends the stream.
        return new Observable<>(retryWhen(handler));
    }

    /** startWith */
    public final Observable<T> F0(T item) {
        return new Observable<>(startWith(item));
    }

    /** subscribe */
    public final Disposable G0(Consumer<? super T> onNext) {
        return subscribe(onNext);
    }

    /** subscribe */
    public final Disposable H0(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }

    /** subscribeOn */
    public final Observable<T> L0(Scheduler scheduler) {
        return new Observable<>(subscribeOn(scheduler));
    }

    /** take */
    public final Observable<T> P0(long count) {
        // Passes at most count items, then completes and disposes upstream; with count 0 it
        // completes without emitting.
        return new Observable<>(take(count));
    }
}
