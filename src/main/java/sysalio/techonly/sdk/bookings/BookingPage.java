/*
 * Maps the booking tabs to fixed page numbers 0, 1 and 2 and back again. fromPageNumber, called on
 * the enum or on its Companion, turns a pager position into a page and rejects every other number.
 */
package sysalio.techonly.sdk.bookings;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum BookingPage {
    REQUESTED_BOOKINGS(0),
    UPCOMING_BOOKINGS(1),
    FINISHED_BOOKINGS(2);

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Page number that fromPageNumber matches positions against; each constant has a distinct
     * value.
     */
    private final int code;

    private BookingPage(int code2) {
        this.code = code2;
    }

    public final int getCode() {
        return this.code;
    }

    /** The companion's fromPageNumber, called on the enum itself (as Kotlin callers do). */
    public static BookingPage fromPageNumber(Integer pageNumber) {
        return Companion.fromPageNumber(pageNumber);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final BookingPage fromPageNumber(Integer pageNumber) {
            if (pageNumber != null && pageNumber.intValue() == BookingPage.UPCOMING_BOOKINGS.getCode()) {
                return BookingPage.UPCOMING_BOOKINGS;
            }
            if (pageNumber != null && pageNumber.intValue() == BookingPage.FINISHED_BOOKINGS.getCode()) {
                return BookingPage.FINISHED_BOOKINGS;
            }
            // Reached only when the number is neither 1 nor 2, so null or any value other than 0,
            // such as 3 or -1, throws here.
            if (pageNumber == null || pageNumber.intValue() != BookingPage.REQUESTED_BOOKINGS.getCode()) {
                throw new IllegalArgumentException("Invalid page number");
            }
            return BookingPage.REQUESTED_BOOKINGS;
        }
    }
}
