/*
 * Gives RxJava's Completable short operator names: each operator applies the inherited real
 * operator to this instance and makes the result the source of a new Completable. Subscribing
 * forwards the observer to that source. The class name shadows RxJava's own, so the real type is
 * written here with its full package.
 */
package sysalio.techonly.sdk.reactivex;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import java.util.concurrent.TimeUnit;

/** RxJava's Completable under the name the code uses; each member maps onto the real operator. */
public class Completable extends io.reactivex.Completable {
    private final CompletableSource source;

    public Completable(CompletableSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(observer);
    }

    /** mergeDelayError */
    public static Completable r(Iterable<? extends CompletableSource> sources) {
        // Subscribes to all sources at once and completes only after each one has finished. Errors
        // are held until then, and several errors arrive together as a CompositeException.
        return new Completable(io.reactivex.Completable.mergeDelayError(sources));
    }

    /** timer */
    public static Completable C(long delay, TimeUnit unit) {
        // Completes after the delay, on the computation scheduler.
        return new Completable(io.reactivex.Completable.timer(delay, unit));
    }

    /** andThen */
    public final Completable b(CompletableSource next) {
        // The next source is subscribed only after this one completes; an error here skips it.
        return new Completable(andThen(next));
    }

    /** doFinally */
    public final Completable j(Action onFinally) {
        return new Completable(doFinally(onFinally));
    }

    /** observeOn */
    public final Completable s(Scheduler scheduler) {
        return new Completable(observeOn(scheduler));
    }

    /** subscribe */
    public final Disposable y(Action onComplete) {
        // Without an error callback, an error goes to RxJavaPlugins' error handler.
        return subscribe(onComplete);
    }

    /** subscribe */
    public final Disposable z(Action onComplete, Consumer<? super Throwable> onError) {
        return subscribe(onComplete, onError);
    }
}
