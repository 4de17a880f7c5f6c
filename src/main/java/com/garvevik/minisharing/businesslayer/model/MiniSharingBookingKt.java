package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.helpers.DateUtil;
import kotlin.jvm.internal.Intrinsics;

import com.garvevik.minisharing.datalayer.model.BookingTransitionNm;
import com.garvevik.minisharing.datalayer.model.MiniBookingNm;
import com.garvevik.minisharing.datalayer.model.MiniCustomerNm;
import com.garvevik.minisharing.datalayer.model.StatsNm;
import com.garvevik.minisharing.datalayer.model.VehicleNm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class MiniSharingBookingKt {
    /**
     * Converts a booking from the network. Timestamps are parsed in the device time zone and a
     * missing one stays null; a missing status becomes UNKNOWN, a missing transition list an empty
     * one and a missing ownBooking false. Nested objects go through their own mappers.
     */
    public static final MiniBooking toMiniBooking(MiniBookingNm miniBookingNm) {
        Intrinsics.checkNotNullParameter(miniBookingNm, "$this$toBm");
        List<BookingTransition> transitions = new ArrayList<>();
        List<BookingTransitionNm> transitionsNm = miniBookingNm.getAvailableTransitions();
        if (transitionsNm != null) {
            for (BookingTransitionNm transitionNm : transitionsNm) {
                // A value the app does not know is read by Gson as null and skipped here.
                if (transitionNm != null) {
                    transitions.add(BookingTransitionKt.toBookingTransition(transitionNm));
                }
            }
        }
        MiniCustomerNm customer = miniBookingNm.getCustomer();
        VehicleNm vehicle = miniBookingNm.getVehicle();
        StatsNm stats = miniBookingNm.getStats();
        Boolean ownBooking = miniBookingNm.getOwnBooking();
        return new MiniBooking(
                miniBookingNm.getId(),
                BookingStatusKt.toBookingStatus(miniBookingNm.getBookingStatus()),
                transitions,
                PaymentStatusKt.toPaymentStatus(miniBookingNm.getPaymentStatus()),
                parseDate(miniBookingNm.getCreatedAt()),
                parseDate(miniBookingNm.getUpdatedAt()),
                parseDate(miniBookingNm.getStartsAt()),
                parseDate(miniBookingNm.getEndsAt()),
                parseDate(miniBookingNm.getStartedAt()),
                parseDate(miniBookingNm.getChangedEndsAt()),
                parseDate(miniBookingNm.getEndedAt()),
                customer != null ? UserKt.toMiniCustomer(customer) : null,
                vehicle != null ? VehicleKt.toVehicle(vehicle) : null,
                miniBookingNm.getEndBookingMessage(),
                stats != null ? StatsKt.toStats(stats) : null,
                parseDate(miniBookingNm.getStartableAt()),
                miniBookingNm.getVehicleChangeableUntil(),
                miniBookingNm.getEndingReminderFrom(),
                ownBooking != null && ownBooking.booleanValue());
    }

    private static Date parseDate(String timestamp) {
        return timestamp != null ? DateUtil.INSTANCE.parseDeviceTime(timestamp) : null;
    }
}
