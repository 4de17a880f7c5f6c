/*
 * Maps the response of MiniSharingRepository.updateBooking to MiniBooking by converting the
 * SingleBookingResponseNm's getBooking() with MiniSharingBookingKt.toMiniBooking.
 */
package sysalio.techonly.sdk.minisharing2;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.MiniSharingBookingKt;
import com.garvevik.minisharing.datalayer.model.SingleBookingResponseNm;

final class UpdateBookingResponseMapper<T, R> implements h<SingleBookingResponseNm, MiniBooking> {
    public static final UpdateBookingResponseMapper instance = new UpdateBookingResponseMapper();

    UpdateBookingResponseMapper() {
    }

    @Override
    public final MiniBooking apply(SingleBookingResponseNm singleBookingResponseNm) {
        k.e(singleBookingResponseNm, "response");
        // The start and end times in the result come from the response's booking, not from the
        // values updateBooking formatted and sent.
        return MiniSharingBookingKt.toMiniBooking(singleBookingResponseNm.getBooking());
    }
}
