/*
 * Stream mapping step that filters a list of booking intervals against a single id.
 */
package sysalio.techonly.sdk.booking4;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.minisharing.businesslayer.model.BookingInterval;

import java.util.ArrayList;
import java.util.List;

// Removes the interval whose id equals the given one, if any.
final class IntervalFilter<T, R> implements h {
    /**
     * A null value turns filtering off.
     */
    final String filter;

    IntervalFilter(String filter) {
        this.filter = filter;
    }

    public final List<BookingInterval> apply(List<BookingInterval> list) {
        k.e(list, "list");
        // A null filter or an empty list returns the same list instance; otherwise a new ArrayList
        // is built and the input list is left unmodified.
        if (this.filter == null || !(!list.isEmpty())) {
            return list;
        }
        ArrayList<BookingInterval> filtered = new ArrayList<>();
        for (BookingInterval interval : list) {
            if (!k.a(interval.getId(), this.filter)) {
                filtered.add(interval);
            }
        }
        return filtered;
    }

    @Override
    public Object apply(Object value) {
        return apply((List) value);
    }
}
