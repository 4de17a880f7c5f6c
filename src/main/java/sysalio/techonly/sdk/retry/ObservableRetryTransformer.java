package sysalio.techonly.sdk.retry;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.TimeUnit;

/**
 * retryWhen handler for Observable: resubscribes after delayMillis on each of the first maxRetries
 * errors; the next error is passed on. Defaults: 3 retries, 1000 ms apart.
 */
public final class ObservableRetryTransformer implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int maxRetries;
    private final long delayMillis;

    public ObservableRetryTransformer(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    /**
     * Bit 1 of mask takes the default for maxRetries, bit 2 the default for delayMillis.
     */
    public ObservableRetryTransformer(int maxRetries, long delayMillis, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 3 : maxRetries, (mask & 2) != 0 ? 1000L : delayMillis);
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.zipWith(Observable.range(1, maxRetries + 1), (error, attempt) -> attempt > maxRetries
                ? Observable.<Long>error(error)
                : Observable.timer(delayMillis, TimeUnit.MILLISECONDS))
                .flatMap(next -> next);
    }
}
