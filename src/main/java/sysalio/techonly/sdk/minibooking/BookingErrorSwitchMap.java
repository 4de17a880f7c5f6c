/*
 * Holds two lookup tables indexed by ordinal, one over BookingPage and one over
 * MiniServerErrorCode. Each is sized by its enum's values().length so that every ordinal is in
 * range, and the static block fills both once when the class is initialized.
 */
package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.bookings.BookingPage;

import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode;

public final class BookingErrorSwitchMap {
    /**
     * Gives UPCOMING_BOOKINGS 1, FINISHED_BOOKINGS 2 and REQUESTED_BOOKINGS 3; any other
     * BookingPage constant reads 0.
     */
    public static final int[] $SwitchMap$sysalio$techonly$sdk$bookings$BookingListType = new int[BookingPage.values().length];
    public static final int[] $SwitchMap$com$garvevik$mtools$core$errorhandling$model$business$MiniServerErrorCode;

    static {
        $SwitchMap$sysalio$techonly$sdk$bookings$BookingListType[BookingPage.UPCOMING_BOOKINGS.ordinal()] = 1;
        $SwitchMap$sysalio$techonly$sdk$bookings$BookingListType[BookingPage.FINISHED_BOOKINGS.ordinal()] = 2;
        $SwitchMap$sysalio$techonly$sdk$bookings$BookingListType[BookingPage.REQUESTED_BOOKINGS.ordinal()] = 3;
        // Only START_FORBIDDEN_DUE_TO_OTHER_TRIP is mapped, to 1; every other error code reads 0.
        $SwitchMap$com$garvevik$mtools$core$errorhandling$model$business$MiniServerErrorCode = new int[MiniServerErrorCode.values().length];
        $SwitchMap$com$garvevik$mtools$core$errorhandling$model$business$MiniServerErrorCode[MiniServerErrorCode.START_FORBIDDEN_DUE_TO_OTHER_TRIP.ordinal()] = 1;
    }
}
