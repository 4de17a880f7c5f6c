/*
 * Helpers linking the booking model to the display snapshot. One decides from a holder's snapshot
 * whether the booking may be started now. The other copies a MiniBooking into a BookingDetailsUim
 * together with edit dates supplied by the caller.
 */
package sysalio.techonly.sdk.booking2;

import sysalio.techonly.sdk.minisharing.DateTimeExtensions;
import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.minisharing.businesslayer.model.MiniBooking;

import java.time.LocalDateTime;

import java.util.Date;

/**
 * Booking Mappings (file)
 */
final public class BookingMappingsKt {
	public static final boolean isBookingStartable(BookingDetailsFragment.BookingHolder $this$isBookingStartable) {
		Intrinsics.checkNotNullParameter($this$isBookingStartable, "$this$isBookingStartable");
		Date startableAt = $this$isBookingStartable.getData().getStartableAt();
		// True only when startableAt is set and lies strictly before the current local time; a
		// null startableAt, or one equal to now, gives false.
		return startableAt != null && DateTimeExtensions.toLocalDateTime(startableAt).isBefore(LocalDateTime.now()) ? true : false;
	}

	public static final BookingDetailsUim toBookingDetailsUim(MiniBooking $this$toBookingDetailsUim, Date editStartDate, Date editEndDate) {
		Intrinsics.checkNotNullParameter($this$toBookingDetailsUim, "$this$toBookingDetailsUim");
		// Booking fields go in constructor order; the edit dates come from the arguments, not the
		// booking, and Boolean.valueOf never yields null, so ownBooking is always set here.
		return new BookingDetailsUim($this$toBookingDetailsUim.getId(), $this$toBookingDetailsUim.getStatus(), $this$toBookingDetailsUim.getAvailableTransitions(), $this$toBookingDetailsUim.getPaymentStatus(), $this$toBookingDetailsUim.getCreatedAt(), $this$toBookingDetailsUim.getUpdatedAt(), $this$toBookingDetailsUim.getStartsAt(), $this$toBookingDetailsUim.getEndsAt(), $this$toBookingDetailsUim.getStartedAt(), $this$toBookingDetailsUim.getEndedAt(), $this$toBookingDetailsUim.getCustomer(), $this$toBookingDetailsUim.getVehicle(), $this$toBookingDetailsUim.getEndBookingMessage(), $this$toBookingDetailsUim.getStats(), $this$toBookingDetailsUim.getStartableAt(), $this$toBookingDetailsUim.getVehicleChangeableUntil(), $this$toBookingDetailsUim.getEndingReminderFrom(), Boolean.valueOf($this$toBookingDetailsUim.getOwnBooking()), editStartDate, editEndDate);
	}
}
