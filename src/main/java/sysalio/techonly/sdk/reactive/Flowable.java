package sysalio.techonly.sdk.reactive;

import io.reactivex.functions.Function;
import java.util.concurrent.TimeUnit;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** RxJava's Flowable under the name the code uses; each member maps onto the real operator. */
public class Flowable<T> extends io.reactivex.Flowable<T> {
    private final Publisher<T> source;

    public Flowable(Publisher<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }

    /** error, typed under this name */
    public static <T> Flowable<T> error(Throwable error) {
        return new Flowable<>(io.reactivex.Flowable.<T>error(error));
    }

    /** timer */
    public static Flowable<Long> H(long delay, TimeUnit unit) {
        return new Flowable<>(io.reactivex.Flowable.timer(delay, unit));
    }

    /** flatMap */
    public final <R> Flowable<R> p(Function<? super T, ? extends Publisher<? extends R>> mapper) {
        return new Flowable<>(flatMap(mapper));
    }
}
