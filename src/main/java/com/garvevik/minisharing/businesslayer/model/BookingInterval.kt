package com.garvevik.minisharing.businesslayer.model

import android.os.Parcelable
import com.garvevik.minisharing.datalayer.model.BookingIntervalNm
import kotlinx.android.parcel.Parcelize
import sysalio.techonly.sdk.helpers.DateUtil
import sysalio.techonly.sdk.minisharing.DateTimeExtensions
import java.time.LocalDateTime
import java.util.Date

/**
 * A time span in which a vehicle is booked, with the id of the booking that holds it. The booking
 * calendar uses these to block times and to leave out the booking being edited.
 */
@Parcelize
data class BookingInterval(
    val startsAt: Date,
    val endsAt: Date,
    val bookingId: String?
) : Parcelable {
    // Other screens of the calendar read the same values under these names.
    val startDate: Date get() = startsAt
    val endDate: Date get() = endsAt
    val id: String? get() = bookingId
}

val BookingInterval.startDateTime: LocalDateTime
    get() = DateTimeExtensions.toLocalDateTime(startsAt)

val BookingInterval.endDateTime: LocalDateTime
    get() = DateTimeExtensions.toLocalDateTime(endsAt)

/**
 * Both ends are parsed in the device time zone; an interval from the server without them is
 * rejected with IllegalArgumentException.
 */
fun BookingIntervalNm.toBookingInterval() = BookingInterval(
    startsAt = DateUtil.INSTANCE.parseDeviceTime(requireNotNull(startsAt) { "interval without startsAt" }),
    endsAt = DateUtil.INSTANCE.parseDeviceTime(requireNotNull(endsAt) { "interval without endsAt" }),
    bookingId = bookingId
)
