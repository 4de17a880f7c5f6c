/*
 * Builds a BookingDetails from a MiniBooking. It reads each booking field in turn and passes them,
 * in the same order, to the BookingDetails constructor. The one check is that the booking has a
 * vehicle: a booking without one is rejected with IllegalArgumentException rather than turned into
 * details with a null vehicle. All other fields pass through as read, with no conversion.
 */
package sysalio.techonly.sdk.booking3;

import sysalio.techonly.sdk.mf.k;

import com.garvevik.minisharing.businesslayer.model.BookingStatus;
import com.garvevik.minisharing.businesslayer.model.BookingTransition;
import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.MiniCustomer;
import com.garvevik.minisharing.businesslayer.model.PaymentStatus;
import com.garvevik.minisharing.businesslayer.model.Stats;
import com.garvevik.minisharing.businesslayer.model.Vehicle;

import java.util.Date;
import java.util.List;

public final class VehicleDetailsMapper {
    /**
     * The receiver must be non-null.
     */
    public static final BookingDetails toVehicleDetails(MiniBooking miniBooking) {
        k.e(miniBooking, "$this$toVehicleDetailsUim");
        String id = miniBooking.getId();
        BookingStatus status = miniBooking.getStatus();
        List<BookingTransition> availableTransitions = miniBooking.getAvailableTransitions();
        PaymentStatus paymentStatus = miniBooking.getPaymentStatus();
        Date createdAt = miniBooking.getCreatedAt();
        Date updatedAt = miniBooking.getUpdatedAt();
        Date startsAt = miniBooking.getStartsAt();
        Date endsAt = miniBooking.getEndsAt();
        Date startedAt = miniBooking.getStartedAt();
        Date endedAt = miniBooking.getEndedAt();
        MiniCustomer customer = miniBooking.getCustomer();
        Vehicle vehicle = miniBooking.getVehicle();
        // This guard is the only difference from a straight copy, and it runs before the later
        // fields are read.
        if (vehicle == null) {
            throw new IllegalArgumentException("Mini Throw if null. ");
        }
        String endBookingMessage = miniBooking.getEndBookingMessage();
        Stats stats = miniBooking.getStats();
        Date startableAt = miniBooking.getStartableAt();
        String vehicleChangeableUntil = miniBooking.getVehicleChangeableUntil();
        String endingReminderFrom = miniBooking.getEndingReminderFrom();
        Boolean ownBooking = miniBooking.getOwnBooking();
        // Argument order must match the BookingDetails constructor exactly. The six Date values,
        // like the several Strings, share one type, so swapping two of them still compiles but
        // puts times such as startsAt and endsAt in the wrong fields.
        return new BookingDetails(id, status, availableTransitions, paymentStatus, createdAt, updatedAt, startsAt, endsAt, startedAt, endedAt, customer, vehicle, endBookingMessage, stats, startableAt, vehicleChangeableUntil, endingReminderFrom, ownBooking);
    }
}
