/*
 * Tells whether a booked interval starts or ends on a given calendar day;
 * PickupTimeCalculator.bookingsOnDate passes it along the bookings sequence, reaching matches
 * through the untyped invoke.
 */
package sysalio.techonly.sdk.pickup;

import sysalio.techonly.sdk.lf.Function1;
import sysalio.techonly.sdk.minisharing.DateTimeExtensions;
import sysalio.techonly.sdk.mf.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.garvevik.minisharing.businesslayer.model.BookingInterval;

import java.time.LocalDate;
import java.time.LocalDateTime;

final class BookingOnDateFilter extends Lambda implements Function1 {
    final LocalDate date;

    public final boolean matches(BookingInterval interval) {
        Intrinsics.e(interval, "interval");
        LocalDateTime start = DateTimeExtensions.toLocalDateTime(interval.getStartsAt());
        LocalDateTime end = DateTimeExtensions.toLocalDateTime(interval.getEndsAt());
        // An interval that starts before date and ends after it does not match, since only the two
        // end dates are compared.
        return date.isEqual(start.toLocalDate()) || date.isEqual(end.toLocalDate());
    }

    @Override
    public Object invoke(Object o) {
        return matches((BookingInterval) o);
    }

    BookingOnDateFilter(LocalDate date) {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
        this.date = date;
    }
}
