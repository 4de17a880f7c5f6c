/*
 * Supplies a retry policy in the shape of an RxJava retryWhen handler. Each upstream error is
 * mapped either to a Flowable built from delayMillis, or, once the attempt budget is used up, to
 * Flowable.error with that same error. The attempt counter lives in the instance and is never
 * reset, so one instance shared across subscriptions shares one budget.
 */
package sysalio.techonly.sdk.helpers;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.Intrinsics;
import sysalio.techonly.sdk.mh.Logger;
import org.reactivestreams.Publisher;
import sysalio.techonly.sdk.reactive.Flowable;

public final class RetryWithDelay implements Function<Flowable<? extends Throwable>, Flowable<?>> {
    private int attemptCount;
    private final long delayMillis;
    private final int maxAttempts;

    public RetryWithDelay(int maxAttempts, long delayMillis) {
        this.maxAttempts = maxAttempts;
        this.delayMillis = delayMillis;
        // Starts at 1, so with maxAttempts 3 the first three errors take the delay branch and the
        // fourth is passed on.
        this.attemptCount = 1;
    }

    public RetryWithDelay(int maxAttempts, long delayMillis, int mask, DefaultConstructorMarker marker) {
        // Each set bit in mask replaces the matching argument with a default: bit 1 gives 3
        // attempts and bit 2 gives a 300 ms delay, so mask 3 yields (3, 300).
        this((mask & 1) != 0 ? 3 : maxAttempts, (mask & 2) != 0 ? 300L : delayMillis);
    }

    @Override
    public Flowable<?> apply(Flowable<? extends Throwable> attempts) {
        Intrinsics.e(attempts, "attempts");
        Flowable result = attempts.p(new Function<Throwable, Publisher<? extends Long>>() {
            @Override
            public final Publisher<? extends Long> apply(Throwable error) {
                Flowable<Long> next;
                Intrinsics.e(error, "error");
                // Trace for maxAttempts 2: count 1 takes the delay branch and becomes 2, count 2
                // does the same and becomes 3, and the next error sees 3 > 2 and ends the chain.
                if (RetryWithDelay.this.attemptCount <= RetryWithDelay.this.maxAttempts) {
                    Logger.g("Retry attempt: " + RetryWithDelay.this.attemptCount + "  delay: " + RetryWithDelay.this.delayMillis);
                    // Incremented after logging, so the logged number is the attempt now being
                    // retried.
                    RetryWithDelay.this.attemptCount = RetryWithDelay.this.attemptCount + 1;
                    next = Flowable.H(RetryWithDelay.this.delayMillis, TimeUnit.MILLISECONDS);
                } else {
                    Logger.g("Finish retrying-> exit");
                    // Emitting the error ends the sequence, so the subscriber receives the
                    // original failure.
                    next = Flowable.error(error);
                }
                return next;
            }
        });
        Intrinsics.d(result, "attempts.flatMap { error…)\n            }\n        }");
        return result;
    }
}
