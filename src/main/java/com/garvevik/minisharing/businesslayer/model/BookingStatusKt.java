/*
 * Converts a booking status between the network enum BookingStatusNm and the business enum
 * BookingStatus. In both directions each constant maps to the constant of the same name.
 * toBookingStatus takes values as they come from the server and accepts null. toStatusNm rejects
 * null through the Kotlin parameter check. A constant added to either enum needs a case in the
 * matching switch, or that value reaches the default branch and throws
 * NoWhenBranchMatchedException.
 */
package com.garvevik.minisharing.businesslayer.model;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.garvevik.minisharing.datalayer.model.BookingStatusNm;

public final class BookingStatusKt {
    /**
     * A missing network status maps to UNKNOWN, so a booking always has a status.
     */
    public static final BookingStatus toBookingStatus(BookingStatusNm bookingStatusNm) {
        if (bookingStatusNm == null) {
            return BookingStatus.UNKNOWN;
        }
        // The null check above has to come first, because a Java switch on a null enum throws
        // before any case is tried; for example, EXPIRED maps to EXPIRED.
        switch (bookingStatusNm) {
            case REQUESTED:
                return BookingStatus.REQUESTED;
            case SCHEDULED:
                return BookingStatus.SCHEDULED;
            case REJECTED:
                return BookingStatus.REJECTED;
            case EXTENSION_REJECTED:
                return BookingStatus.EXTENSION_REJECTED;
            case STARTED:
                return BookingStatus.STARTED;
            case DONE:
                return BookingStatus.DONE;
            case CANCELLED:
                return BookingStatus.CANCELLED;
            case UNKNOWN:
                return BookingStatus.UNKNOWN;
            case EXPIRED:
                return BookingStatus.EXPIRED;
            case EXTENSION_REQUESTED:
                return BookingStatus.EXTENSION_REQUESTED;
            default:
                // Reached only by a BookingStatusNm constant with no case above, so an unmapped
                // wire value fails loudly and is not quietly turned into UNKNOWN.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The wire form of a status, e.g. for the status filter of the bookings request.
     */
    public static final BookingStatusNm toStatusNm(BookingStatus bookingStatus) {
        // Fails fast on null before the switch would dereference it; the label only appears in the
        // exception message.
        Intrinsics.checkNotNullParameter(bookingStatus, "$this$toStatusNm");
        switch (bookingStatus) {
            case REQUESTED:
                return BookingStatusNm.REQUESTED;
            case SCHEDULED:
                return BookingStatusNm.SCHEDULED;
            case REJECTED:
                return BookingStatusNm.REJECTED;
            case EXTENSION_REJECTED:
                return BookingStatusNm.EXTENSION_REJECTED;
            case STARTED:
                return BookingStatusNm.STARTED;
            case DONE:
                return BookingStatusNm.DONE;
            case CANCELLED:
                return BookingStatusNm.CANCELLED;
            case UNKNOWN:
                return BookingStatusNm.UNKNOWN;
            case EXPIRED:
                return BookingStatusNm.EXPIRED;
            case EXTENSION_REQUESTED:
                return BookingStatusNm.EXTENSION_REQUESTED;
            // Reached only by a BookingStatus constant added without a case here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
