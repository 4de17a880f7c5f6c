/*
 * Success mapper for MiniSharingRepository.transitionBooking: the booking in the
 * SingleBookingResponseNm is converted with MiniSharingBookingKt.toMiniBooking.
 */
package sysalio.techonly.sdk.minisharing2;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.MiniSharingBookingKt;
import com.garvevik.minisharing.datalayer.model.SingleBookingResponseNm;

final class TransitionBookingResponseMapper<T, R> implements h<SingleBookingResponseNm, MiniBooking> {
    public static final TransitionBookingResponseMapper instance = new TransitionBookingResponseMapper();

    TransitionBookingResponseMapper() {
    }

    @Override
    public final MiniBooking apply(SingleBookingResponseNm singleBookingResponseNm) {
        k.e(singleBookingResponseNm, "response");
        // The result is built from the response's booking alone; the BookingTransition and comment
        // sent by transitionBooking are not copied into it.
        return MiniSharingBookingKt.toMiniBooking(singleBookingResponseNm.getBooking());
    }
}
