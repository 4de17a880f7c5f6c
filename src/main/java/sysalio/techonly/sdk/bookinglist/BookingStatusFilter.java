/*
 * Keeps only the bookings whose status appears in the list given at construction and returns a new
 * list in the input order. refreshBookings places it in its chain between the repository result
 * and the item mapping.
 */
package sysalio.techonly.sdk.bookinglist;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.minisharing.businesslayer.model.MiniBooking;

import java.util.ArrayList;
import java.util.List;

final class BookingStatusFilter<T, R> implements h {
    final List statuses;

    BookingStatusFilter(List list) {
        this.statuses = list;
    }

    public final List<MiniBooking> apply(List<MiniBooking> list) {
        Intrinsics.e(list, "list");
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            // Membership is checked with the status list's contains, so an empty status list
            // filters out every booking.
            if (this.statuses.contains(((MiniBooking) obj).getStatus())) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    @Override
    public Object apply(Object obj) {
        return apply((List) obj);
    }
}
