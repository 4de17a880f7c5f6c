/*
 * Converts the multi-booking response used by MiniSharingRepository.getBookings into a list of
 * MiniBooking, with one entry per MiniBookingNm in getResults(), keeping their order.
 */
package sysalio.techonly.sdk.minisharing2;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.bf.m;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.MiniSharingBookingKt;
import com.garvevik.minisharing.datalayer.model.MiniBookingNm;
import com.garvevik.minisharing.datalayer.model.MultiBookingsResponseNm;

import java.util.ArrayList;
import java.util.List;

final class BookingsResponseMapper<T, R> implements h<MultiBookingsResponseNm, List<? extends MiniBooking>> {
    public static final BookingsResponseMapper instance = new BookingsResponseMapper();

    BookingsResponseMapper() {
    }

    @Override
    public final List<MiniBooking> apply(MultiBookingsResponseNm multiBookingsResponseNm) {
        k.e(multiBookingsResponseNm, "response");
        Iterable results = multiBookingsResponseNm.getResults();
        List list = null;
        // A null results field skips the loop, so list stays null and the return falls back to
        // m.f() instead of handing null on.
        if (results != null) {
            // m.o(results, 10) supplies the ArrayList's initial capacity. Three results, for
            // example, yield three converted bookings in the same order, and an empty results list
            // yields an empty ArrayList.
            list = new ArrayList<>(m.o(results, 10));
            for (MiniBookingNm miniBookingNm : (Iterable<MiniBookingNm>) results) {
                list.add(MiniSharingBookingKt.toMiniBooking(miniBookingNm));
            }
        }
        return list == null ? m.f() : list;
    }
}
