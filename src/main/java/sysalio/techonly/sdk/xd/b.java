/*
 * Adapts any CompletableSource to RxJava's Completable under the code's names. Each operator
 * member calls the inherited Completable method on this instance and wraps the result in a new b,
 * so chains keep type b; the subscribe members return the real Disposable.
 */
package sysalio.techonly.sdk.xd;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/** RxJava's Completable under the name the code uses; each member maps onto the real operator. */
public class b extends Completable {
    private final CompletableSource source;

    public b(CompletableSource source) {
        this.source = source;
    }

    /**
     * Each observer goes straight to the wrapped source, so every subscription starts its own run
     * of it.
     */
    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(observer);
    }

    /** fromAction */
    public static b o(Action action) {
        return new b(Completable.fromAction(action));
    }

    /** merge */
    public static b q(Iterable<? extends CompletableSource> sources) {
        // Fails as soon as any source fails and disposes the rest; r below waits for all sources
        // before reporting errors.
        return new b(Completable.merge(sources));
    }

    /** mergeDelayError */
    public static b r(Iterable<? extends CompletableSource> sources) {
        return new b(Completable.mergeDelayError(sources));
    }

    /** doOnSubscribe */
    public final b m(Consumer<? super Disposable> onSubscribe) {
        return new b(doOnSubscribe(onSubscribe));
    }

    /** observeOn */
    public final b s(Scheduler scheduler) {
        return new b(observeOn(scheduler));
    }

    /** onErrorComplete */
    public final b t() {
        return new b(onErrorComplete());
    }

    /** subscribe */
    public final Disposable x() {
        // Without an error callback, a failure goes to RxJavaPlugins' global error handler.
        return subscribe();
    }

    /** subscribe */
    public final Disposable y(Action onComplete) {
        return subscribe(onComplete);
    }

    /** subscribe */
    public final Disposable z(Action onComplete, Consumer<? super Throwable> onError) {
        return subscribe(onComplete, onError);
    }

    /** subscribeOn */
    public final b B(Scheduler scheduler) {
        return new b(subscribeOn(scheduler));
    }
}
