/*
 * Gives RxJava's Completable short operator names: each operator applies the inherited real
 * operator to this instance and makes the result the source of a new b. Subscribing forwards the
 * observer to that source. Factories g and n start a chain, the middle methods add side effects,
 * thread switches or error handling, and x or z end it by subscribing.
 */
package sysalio.techonly.sdk.reactive;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/** RxJava's Completable under the name the code uses; each member maps onto the real operator. */
public class b extends Completable implements f {
    private final CompletableSource source;

    public b(CompletableSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(observer);
    }

    /** create */
    public static b g(e source) {
        // The e receives each subscription's emitter already seen as a c, through e's subscribe
        // default.
        return new b(Completable.create(source));
    }

    /** error */
    public static b n(Throwable error) {
        return new b(Completable.error(error));
    }

    /** doFinally */
    public final b j(Action onFinally) {
        return new b(doFinally(onFinally));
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
        // Any error becomes plain completion, so downstream never sees it.
        return new b(onErrorComplete());
    }

    /** onErrorResumeNext */
    public final b v(Function<? super Throwable, ? extends CompletableSource> errorMapper) {
        // On error, subscribes to the Completable the mapper returns for that error and mirrors it
        // instead.
        return new b(onErrorResumeNext(errorMapper));
    }

    /** subscribe */
    public final Disposable x() {
        // With no callbacks, an error reaches RxJavaPlugins' error handler rather than a caller.
        return subscribe();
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
