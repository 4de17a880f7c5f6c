package sysalio.techonly.sdk.minisharing2;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.reactive.i;

import java.util.concurrent.TimeUnit;

/** Delays each repetition of the booking request by the given number of seconds. */
final class PeriodicBookingPoller<T, R> implements h<i<Object>, sysalio.techonly.sdk.vg.a<?>> {
    /**
     * Seconds between polls. getBookingPeriodically supplies 30 when the caller omits it.
     */
    final long periodSeconds;

    PeriodicBookingPoller(long periodSeconds) {
        this.periodSeconds = periodSeconds;
    }

    @Override
    public final sysalio.techonly.sdk.vg.a<?> apply(i<Object> flowable) {
        k.e(flowable, "it");
        return flowable.i(this.periodSeconds, TimeUnit.SECONDS);
    }
}
