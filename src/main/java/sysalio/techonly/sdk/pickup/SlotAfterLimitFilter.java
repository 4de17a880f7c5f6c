/*
 * Predicate that insertGapMarkers builds from its final limit; it matches a time only when both it
 * and limit are non-null and it lies strictly after limit.
 */
package sysalio.techonly.sdk.pickup;

import sysalio.techonly.sdk.lf.Function1;
import kotlin.jvm.internal.Lambda;

import java.time.LocalTime;

final class SlotAfterLimitFilter extends Lambda implements Function1 {
    final LocalTime limit;

    public final boolean isAfterLimit(LocalTime slot) {
        LocalTime bound = limit;
        return bound != null && (slot != null ? slot.isAfter(bound) : false);
    }

    @Override
    public Object invoke(Object o) {
        return isAfterLimit((LocalTime) o);
    }

    SlotAfterLimitFilter(LocalTime limit) {
        super(1);
        this.limit = limit;
    }
}
