package sysalio.techonly.sdk.retry;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

/**
 * retryWhen handler for Completable: resubscribes after delayMillis on each of the first maxRetries
 * errors; the next error is passed on. Defaults: 3 retries, 1000 ms apart.
 */
public final class CompletableRetryTransformer implements Function<Flowable<Throwable>, Publisher<?>> {
    private final int maxRetries;
    private final long delayMillis;

    public CompletableRetryTransformer(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    /**
     * Bit 1 of mask takes the default for maxRetries, bit 2 the default for delayMillis.
     */
    public CompletableRetryTransformer(int maxRetries, long delayMillis, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 3 : maxRetries, (mask & 2) != 0 ? 1000L : delayMillis);
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> errors) {
        return errors.zipWith(Flowable.range(1, maxRetries + 1), (error, attempt) -> attempt > maxRetries
                ? Flowable.<Long>error(error)
                : Flowable.timer(delayMillis, TimeUnit.MILLISECONDS))
                .flatMap(next -> next);
    }
}
