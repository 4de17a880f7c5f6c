/*
 * Converts booking transitions between the network enum BookingTransitionNm and the business enum
 * BookingTransition, in both directions, by matching constant names. Unlike the status mapping,
 * neither direction accepts null: each checks its parameter before switching. A constant with no
 * case reaches the default branch and throws NoWhenBranchMatchedException.
 */
package com.garvevik.minisharing.businesslayer.model;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.garvevik.minisharing.datalayer.model.BookingTransitionNm;

public final class BookingTransitionKt {
    /**
     * Maps a wire transition to the business constant of the same name, for example
     * REJECT_EXTENSION to REJECT_EXTENSION.
     */
    public static final BookingTransition toBookingTransition(BookingTransitionNm bookingTransitionNm) {
        // The label differs from the function name and only shows up in the exception message on
        // null.
        Intrinsics.checkNotNullParameter(bookingTransitionNm, "$this$toBm");
        switch (bookingTransitionNm) {
            case CONFIRM:
                return BookingTransition.CONFIRM;
            case CONFIRM_EXTENSION:
                return BookingTransition.CONFIRM_EXTENSION;
            case REJECT:
                return BookingTransition.REJECT;
            case REJECT_EXTENSION:
                return BookingTransition.REJECT_EXTENSION;
            case START:
                return BookingTransition.START;
            case COMPLETE:
                return BookingTransition.COMPLETE;
            case CANCEL:
                return BookingTransition.CANCEL;
            default:
                // Reached only by a constant added to BookingTransitionNm without a matching case
                // here.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The wire form sent in the body of a transition request.
     */
    public static final BookingTransitionNm toTransitionNm(BookingTransition bookingTransition) {
        Intrinsics.checkNotNullParameter(bookingTransition, "$this$toTransitionNm");
        switch (bookingTransition) {
            case CONFIRM:
                return BookingTransitionNm.CONFIRM;
            case CONFIRM_EXTENSION:
                return BookingTransitionNm.CONFIRM_EXTENSION;
            case REJECT:
                return BookingTransitionNm.REJECT;
            case REJECT_EXTENSION:
                return BookingTransitionNm.REJECT_EXTENSION;
            case START:
                return BookingTransitionNm.START;
            case COMPLETE:
                return BookingTransitionNm.COMPLETE;
            case CANCEL:
                return BookingTransitionNm.CANCEL;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
