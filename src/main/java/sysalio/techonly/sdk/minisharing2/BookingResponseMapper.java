/*
 * Success mapper for MiniSharingRepository.getBooking, and so for getBookingPeriodically, which
 * builds on it. It unwraps the booking from SingleBookingResponseNm and converts it with
 * MiniSharingBookingKt.toMiniBooking.
 */
package sysalio.techonly.sdk.minisharing2;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.MiniSharingBookingKt;
import com.garvevik.minisharing.datalayer.model.SingleBookingResponseNm;

final class BookingResponseMapper<T, R> implements h<SingleBookingResponseNm, MiniBooking> {
    /**
     * Stateless, so one instance is shared by every call.
     */
    public static final BookingResponseMapper instance = new BookingResponseMapper();

    BookingResponseMapper() {
    }

    @Override
    public final MiniBooking apply(SingleBookingResponseNm singleBookingResponseNm) {
        k.e(singleBookingResponseNm, "it");
        return MiniSharingBookingKt.toMiniBooking(singleBookingResponseNm.getBooking());
    }
}
