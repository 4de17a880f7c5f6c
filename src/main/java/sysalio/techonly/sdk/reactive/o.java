/*
 * Gives RxJava's Observable short operator names: each operator applies the inherited real
 * operator to this instance and makes the result the source of a new o. Subscribing forwards the
 * observer to that source. Factories such as s, h0 and b0 start a chain, operators such as i0, R
 * and L0 transform it, and H0 or I0 end it with a subscription. v's T turns a Single into this
 * type.
 */
package sysalio.techonly.sdk.reactive;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import java.util.concurrent.TimeUnit;

/** RxJava's Observable under the name the code uses; each member maps onto the real operator. */
public class o<T> extends Observable<T> implements r<T> {
    private final ObservableSource<T> source;

    public o(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** combineLatest */
    public static <T1, T2, R> o<R> m(ObservableSource<? extends T1> source1, ObservableSource<? extends T2> source2,
                                     BiFunction<? super T1, ? super T2, ? extends R> combiner) {
        // Emits nothing until both sources have emitted. After that it emits once each time either
        // source emits, pairing that value with the other's latest. For example, after A1, B1, A2
        // it yields combiner(A1, B1), then combiner(A2, B1).
        return new o<>(Observable.combineLatest(source1, source2, combiner));
    }

    /** create */
    public static <T> o<T> s(q<T> source) {
        // The q receives each subscription's emitter as a p through q's subscribe default.
        return new o<>(Observable.create(source));
    }

    /** empty */
    public static <T> o<T> L() {
        return new o<>(Observable.<T>empty());
    }

    /** error */
    public static <T> o<T> M(Throwable error) {
        return new o<>(Observable.<T>error(error));
    }

    /** fromIterable */
    public static <T> o<T> b0(Iterable<? extends T> source) {
        return new o<>(Observable.fromIterable(source));
    }

    /** just */
    public static <T> o<T> h0(T item) {
        return new o<>(Observable.just(item));
    }

    /** blockingIterable */
    public final Iterable<T> j() {
        // Each iteration step blocks the calling thread until the next item or termination
        // arrives; an error is rethrown from the iterator.
        return blockingIterable();
    }

    /** delay */
    public final o<T> v(long delay, TimeUnit unit) {
        return new o<>(delay(delay, unit));
    }

    /** doOnDispose */
    public final o<T> C(Action onDispose) {
        // Two overloads share the name C: a lambda with no parameters selects this Action version,
        // and a lambda with one parameter selects the Consumer version below.
        return new o<>(doOnDispose(onDispose));
    }

    /** doAfterNext */
    public final o<T> C(Consumer<? super T> onAfterNext) {
        // Runs after each item has been passed downstream, not before.
        return new o<>(doAfterNext(onAfterNext));
    }

    /** doOnNext */
    public final o<T> G(Consumer<? super T> onNext) {
        return new o<>(doOnNext(onNext));
    }

    /** filter */
    public final o<T> O(Predicate<? super T> predicate) {
        return new o<>(filter(predicate));
    }

    /** flatMap */
    public final <R> o<R> R(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return new o<>(flatMap(mapper));
    }

    /** map */
    public final <R> o<R> i0(Function<? super T, ? extends R> mapper) {
        return new o<>(map(mapper));
    }

    /** observeOn */
    public final o<T> p0(Scheduler scheduler) {
        return new o<>(observeOn(scheduler));
    }

    /** onErrorResumeNext */
    public final o<T> r0(Function<? super Throwable, ? extends ObservableSource<? extends T>> resumeFunction) {
        return new o<>(onErrorResumeNext(resumeFunction));
    }

    /** retry */
    public final o<T> x0(long times, Predicate<? super Throwable> predicate) {
        // Resubscribes after an error at most times times, and only while the predicate accepts
        // the error; otherwise the error passes on.
        return new o<>(retry(times, predicate));
    }

    /** startWith */
    public final o<T> E0(ObservableSource<? extends T> other) {
        // Emits every item of other first and subscribes to this stream only after other
        // completes.
        return new o<>(startWith(other));
    }

    /** subscribe */
    public final Disposable H0(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }

    /** subscribe */
    public final Disposable I0(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        // The only subscribe variant here that also reports completion.
        return subscribe(onNext, onError, onComplete);
    }

    /** subscribeOn */
    public final o<T> L0(Scheduler scheduler) {
        return new o<>(subscribeOn(scheduler));
    }
}
