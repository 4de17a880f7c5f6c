/*
 * Sorts BookingInterval objects by start time in epoch milliseconds, earliest first. Both
 * arguments are cast to BookingInterval, so the comparator is usable only on lists of bookings.
 */
package sysalio.techonly.sdk.pickup;

import kotlin.comparisons.ComparisonsKt;

import com.garvevik.minisharing.businesslayer.model.BookingInterval;

import java.util.Comparator;

public final class BookingIntervalComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((BookingInterval) a).getStartDate().getTime(), ((BookingInterval) b).getStartDate().getTime());
    }
}
