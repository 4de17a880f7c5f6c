/*
 * Gives RxJava's Flowable short operator names: each operator applies the inherited real operator
 * to this instance and makes the result the source of a new i. Subscribing forwards the subscriber
 * to that source. v's repeatWhen returns this type.
 */
package sysalio.techonly.sdk.reactive;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.util.concurrent.TimeUnit;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** RxJava's Flowable under the name the code uses; each member maps onto the real operator. */
public class i<T> extends Flowable<T> implements sysalio.techonly.sdk.vg.a<T> {
    /**
     * The Publisher this wrapper forwards every subscriber to.
     */
    private final Publisher<T> source;

    public i(Publisher<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }

    /** delay */
    public final i<T> i(long delay, TimeUnit unit) {
        // Shifts each item later by the delay on the computation scheduler; an error is passed on
        // without the delay.
        return new i<>(delay(delay, unit));
    }

    /** map */
    public final <R> i<R> t(Function<? super T, ? extends R> mapper) {
        return new i<>(map(mapper));
    }

    /** onBackpressureLatest */
    public final i<T> x() {
        // When downstream has no outstanding request, keeps only the newest item and drops older
        // ones, so a slow consumer gets the latest value once it asks.
        return new i<>(onBackpressureLatest());
    }

    /** subscribe */
    public final Disposable D(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }
}
