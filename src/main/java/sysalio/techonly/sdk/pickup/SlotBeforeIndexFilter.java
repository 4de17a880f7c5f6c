/*
 * Predicate that insertGapMarkers builds at each null gap: it matches a non-null time later than
 * limit whose first position in the shared result list lies before index.
 */
package sysalio.techonly.sdk.pickup;

import sysalio.techonly.sdk.lf.Function1;
import kotlin.jvm.internal.Lambda;

import java.time.LocalTime;

import java.util.List;

final class SlotBeforeIndexFilter extends Lambda implements Function1 {
    final int index;
    final LocalTime limit;
    final List<LocalTime> result;

    public final boolean isAfterLimitBeforeIndex(LocalTime slot) {
        // index counts positions in the slots list, while indexOf reads result as it stands when
        // the predicate runs.
        return (slot != null ? slot.isAfter(limit) : false) && result.indexOf(slot) < index;
    }

    @Override
    public Object invoke(Object o) {
        return isAfterLimitBeforeIndex((LocalTime) o);
    }

    SlotBeforeIndexFilter(int index, LocalTime limit, PickupTimeCalculator pickupTimeCalculator, boolean equal, List<LocalTime> slots, List<LocalTime> result) {
        super(1);
        this.index = index;
        this.limit = limit;
        this.result = result;
    }
}
