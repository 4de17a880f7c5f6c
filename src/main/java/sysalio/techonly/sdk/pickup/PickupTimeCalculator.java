/*
 * Builds the lists of pickup and return times offered for a rental from the shared booked
 * intervals, a minute step and a minimum rental length. availableSlots and returnSlots each set a
 * day window, from the current time rounded up (or midnight) to 24:00 minus the step, then
 * freeSlotsBetweenBookings turns that day's free periods into step-spaced times with a null after
 * each period, and insertGapMarkers or availableSlotsAfterBookings narrow that list.
 * indexOfPickupSlot and indexOfDefaultSlot pick the position to preselect in such a list, falling
 * back to noon or the first time after it.
 */
package sysalio.techonly.sdk.pickup;

import sysalio.techonly.sdk.bf.CollectionsKt;
import sysalio.techonly.sdk.minisharing.DateTimeExtensions;
import sysalio.techonly.sdk.mf.Intrinsics;
import sysalio.techonly.sdk.tf.SequencesKt;

import com.garvevik.minisharing.businesslayer.model.BookingInterval;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class PickupTimeCalculator {
    /**
     * Shared by every call; bookings of any date sit here, bookingsOnDate narrows them per day,
     * while availableSlotsAfterBookings scans all of them.
     */
    private final List<BookingInterval> bookedIntervals;
    /**
     * In minutes: the shortest rental, used both to reject short free periods and to offset end
     * times from start times.
     */
    private final long minimumDuration;
    /**
     * In minutes: spacing of the generated times and the unit all rounding snaps to; the day
     * window also ends at 24:00 minus this value.
     */
    private final long minuteStep;
    /**
     * When true, the whole window is offered and the booking check in availableSlotsAfterBookings
     * is skipped.
     */
    private final boolean skipBookings;

    public PickupTimeCalculator(List<BookingInterval> bookedIntervalsList, long minimumDurationValue, long minuteStepValue, boolean skipBookingsValue) {
        Intrinsics.e(bookedIntervalsList, "bookedIntervalsList");
        bookedIntervals = bookedIntervalsList;
        minimumDuration = minimumDurationValue;
        minuteStep = minuteStepValue;
        skipBookings = skipBookingsValue;
    }

    /**
     * Seconds and nanos of the current time are kept here and cleared later by slotsBetween.
     */
    private final LocalTime roundedNowTime(long step) {
        LocalTime now = LocalTime.now();
        Intrinsics.d(now, "LocalTime.now()");
        LocalTime max = LocalTime.MAX;
        Intrinsics.d(max, "LocalTime.MAX");
        return roundUpToStep(now, max, step);
    }

    // Rounds the minutes up to the next multiple of step; returns fallback if rounding wraps past midnight
    private final LocalTime roundUpToStep(LocalTime time, LocalTime fallback, long step) {
        // With step 15: minute 7 gives ceil(0.47)·15 = 15, minute 0 stays 0, and minute 50 gives
        // 60, which takes the first branch.
        long roundedMinutes = (int) (float) Math.ceil((float) time.getMinute() / step) * step;
        if (roundedMinutes >= 60) {
            // At 10:50 with a result of 60 this is 11:50, and withMinute(0) then yields 11:00; at
            // 23:50 the sum wraps to 00:50, time is after it, and fallback is kept.
            LocalTime advanced = time.plusMinutes(roundedMinutes);
            if (!time.isAfter(advanced)) {
                fallback = advanced.withMinute(0);
            }
            Intrinsics.d(fallback, "if (time.isAfter(validit\u2026thMinute(0)\n            }");
        } else {
            // Only the minute changes, so 09:07:30 with step 15 becomes 09:15:30.
            fallback = time.withHour(time.getHour()).withMinute((int) roundedMinutes);
            Intrinsics.d(fallback, "time.withHour(time.hour)\u2026inute(newMinutes.toInt())");
        }
        return fallback;
    }

    /**
     * Each step after start is appended, the last one clamped to end: from 09:15 to 10:45 in steps
     * of 40 the loop appends 09:55, 10:35 and then 10:45 in place of 11:15. Nothing is appended
     * when start is not before end, and a step of zero never advances start.
     */
    private final List<LocalTime> generateTimes(LocalTime start, LocalTime end, long step) {
        List<LocalTime> times = CollectionsKt.k(new LocalTime[]{start});
        while (start.isBefore(end)) {
            start = start.plusMinutes(step);
            Intrinsics.d(start, "tempTime.plusMinutes(step)");
            // A step landing exactly on 00:00 has wrapped past midnight, so it is replaced by end
            // too, which stops the loop.
            if (start.isAfter(end) || Intrinsics.areEqual(start, LocalTime.MIN)) {
                start = end;
            }
            times.add(start);
        }
        return times;
    }

    /**
     * Both branches give startDate at 24:00 minus minuteStep, e.g. 23:45 for a 15-minute step, so
     * endDate does not change the result; availableSlots uses it as the end of the pickup day.
     */
    private final LocalDateTime startOfDayWindow(LocalDate startDate, LocalDate endDate) {
        LocalDateTime dateTime;
        if (startDate.isEqual(endDate)) {
            dateTime = LocalDateTime.of(startDate, LocalTime.MIDNIGHT.minusMinutes(minuteStep));
            Intrinsics.d(dateTime, "LocalDateTime.of(\n      \u2026minuteStep)\n            )");
        } else {
            dateTime = LocalDateTime.of(startDate, LocalTime.MIDNIGHT.minusMinutes(minuteStep));
            Intrinsics.d(dateTime, "LocalDateTime.of(startDa\u2026minusMinutes(minuteStep))");
        }
        return dateTime;
    }

    /**
     * The window starts at the rounded current time when startDate is today and at 00:00 on any
     * other day, so earlier times of today are not offered.
     */
    private final LocalDateTime startDateTime(LocalDate startDate) {
        LocalDateTime dateTime = LocalDateTime.of(startDate,
                startDate.isEqual(LocalDateTime.now().toLocalDate()) ? roundedNowTime(minuteStep) : LocalTime.MIDNIGHT);
        Intrinsics.d(dateTime, "LocalDateTime.of(startDate, startTime)");
        return dateTime;
    }

    /**
     * Bookings whose start or end date is date, as tested by BookingOnDateFilter, sorted by
     * BookingStartComparator; freeSlotsBetweenBookings treats element 0 as the day's first
     * booking.
     */
    private final List<BookingInterval> bookingsOnDate(LocalDate date, List<BookingInterval> bookings) {
        return SequencesKt.m(SequencesKt.sortedWith(SequencesKt.f(CollectionsKt.asSequence(bookings), new BookingOnDateFilter(date)), new BookingStartComparator<>()));
    }

    /**
     * Seconds and nanos are dropped, the start is rounded up and the end down before stepping, so
     * 09:07:30 to 10:50 becomes 09:15 to 10:45. Rounding always uses minuteStep, whatever step is passed.
     */
    private final List<LocalTime> slotsBetween(LocalTime startTime, LocalTime endTime, long step) {
        LocalTime start = startTime.withSecond(0).withNano(0);
        Intrinsics.d(start, "startTime.withSecond(0).withNano(0)");
        LocalTime max = LocalTime.MAX;
        Intrinsics.d(max, "LocalTime.MAX");
        LocalTime roundedStart = roundUpToStep(start, max, minuteStep);
        LocalTime end = endTime.withSecond(0).withNano(0);
        Intrinsics.d(end, "endTime.withSecond(0).withNano(0)");
        // An end already on a multiple of the step, such as 23:45, is kept as it is.
        LocalTime roundedEnd = end.minusMinutes(end.getMinute() % minuteStep);
        return generateTimes(roundedStart, roundedEnd, step);
    }

    /**
     * Narrows the free times of returnDate: after the booking check below, a return on another day
     * than pickup keeps the leading free period, and a same-day return keeps the period from the
     * first time past the limit computed below up to the next null.
     */
    private final List<LocalTime> availableSlotsAfterBookings(LocalDateTime pickupDateTime, LocalTime selectedPickupTime, List<LocalTime> slots, LocalDate selectedPickupDate, LocalDate returnDate) {
        if (slots.isEmpty()) {
            return CollectionsKt.b(null);
        }
        // Finds the first non-null entry, the start of the first free period; a list of nulls only
        // leaves it null and skips the booking check.
        Iterator<LocalTime> iterator = slots.iterator();
        Object firstObj;
        do {
            if (!iterator.hasNext()) {
                firstObj = null;
                break;
            }
            firstObj = iterator.next();
        } while (((LocalTime) firstObj != null ? 1 : 0) == 0);
        LocalTime firstSlot = (LocalTime) firstObj;
        // With a pickup time set and bookings not skipped, any booked interval starting at or after
        // pickupDateTime and before the first free slot of returnDate gives the same result as empty
        // slots. All booked intervals are checked, not only those on returnDate.
        if (pickupDateTime != null && firstSlot != null && !skipBookings) {
            LocalDateTime firstSlotDateTime = LocalDateTime.of(returnDate, firstSlot);
            Iterator<BookingInterval> bookingIterator = bookedIntervals.iterator();
            while (true) {
                Object booking;
                if (bookingIterator.hasNext()) {
                    booking = bookingIterator.next();
                    LocalDateTime bookingStart = DateTimeExtensions.toLocalDateTime(((BookingInterval) booking).getStartsAt());
                    if (!firstSlotDateTime.isAfter(bookingStart) || bookingStart.isBefore(pickupDateTime)) {
                        continue;
                    }
                } else {
                    booking = null;
                }
                if ((booking != null ? 1 : 0) != 0) {
                    return CollectionsKt.b(null);
                }
                break;
            }
        }
        if (!selectedPickupDate.isEqual(returnDate)) {
            // Counts the entries before the first null: [08:00, 08:15, null, 14:00] gives 2 and
            // keeps 08:00 and 08:15; with no null the whole list is returned, and a leading null
            // gives an empty list.
            Iterator<LocalTime> nullScan = slots.iterator();
            int count = 0;
            while (true) {
                if (nullScan.hasNext()) {
                    if ((nullScan.next() == null ? 1 : 0) == 0) {
                        count++;
                        continue;
                    }
                } else {
                    count = -1;
                }
                return count != -1 ? slots.subList(0, count) : slots;
            }
        }
        // With pickup 10:00, minimumDuration 60 and minuteStep 15 the limit is 10:45, so the first
        // non-null time strictly after it, 11:00, is where the kept period begins.
        LocalTime limit = selectedPickupTime.plusMinutes(minimumDuration - minuteStep);
        Iterator<LocalTime> slotIterator = slots.iterator();
        int index = 0;
        while (true) {
            if (!slotIterator.hasNext()) {
                index = -1;
                break;
            }
            LocalTime slot = slotIterator.next();
            if (slot != null ? slot.isAfter(limit) : false) {
                break;
            }
            index++;
        }
        // Reached when no non-null time lies after the limit.
        if (index == -1) {
            return CollectionsKt.b(null);
        }
        // The free period ends at the next null gap marker
        int size = slots.size();
        int slotCount = slots.size();
        for (int position = index; position < slotCount; position++) {
            if (slots.get(position) == null) {
                size = position;
                break;
            }
        }
        // The result is a subList view of slots, e.g. [.., 11:00, 11:15, null, 15:00] with index
        // at 11:00 gives [11:00, 11:15].
        return size == -1 ? slots.subList(index, slots.size()) : slots.subList(index, size);
    }

    /**
     * Narrows the free times of the pickup day. When startDate and endDate differ only the entries
     * after the last null are kept; the predicates built afterwards test times against limits
     * taken from the end of a period, reduced by minimumDuration when both dates are equal.
     */
    private final List<LocalTime> insertGapMarkers(List<LocalTime> slots, LocalDate startDate, LocalDate endDate) {
        boolean equal = startDate.isEqual(endDate);
        if (!startDate.isEqual(endDate)) {
            ListIterator<LocalTime> trailingIterator = slots.listIterator(slots.size());
            while (true) {
                int nextIndex;
                if (trailingIterator.hasPrevious()) {
                    if ((trailingIterator.previous() == null ? 1 : 0) == 0) {
                        continue;
                    }
                    nextIndex = trailingIterator.nextIndex();
                } else {
                    nextIndex = -1;
                }
                if (nextIndex != -1) {
                    // nextIndex is the position of the null previous just returned, so [08:00,
                    // null, 14:00, 14:15] becomes [14:00, 14:15].
                    slots = slots.subList(nextIndex + 1, slots.size());
                }
                break;
            }
        }
        List<LocalTime> result = CollectionsKt.h0(slots);
        Iterator<LocalTime> iterator = slots.iterator();
        int index = 0;
        LocalTime limit;
        while (true) {
            boolean hasNext = iterator.hasNext();
            limit = null;
            if (!hasNext) {
                break;
            }
            Object current = iterator.next();
            int nextIndexValue = index + 1;
            if (index < 0) {
                CollectionsKt.n();
                throw null;
            }
            // Each null past position 0 closes a free period; for a same-day rental its limit is
            // the entry just before the null less minimumDuration, e.g. 12:00 with 60 minutes
            // gives 11:00, and SlotBeforeIndexFilter then matches the times of result later than
            // 11:00 that sit before this null.
            if ((LocalTime) current == null && index > 0) {
                LocalTime previousLimit;
                if (equal) {
                    LocalTime previousSlot = slots.get(index - 1);
                    previousLimit = previousSlot != null ? previousSlot.minusMinutes(minimumDuration) : null;
                } else {
                    previousLimit = slots.get(index - 1);
                }
                CollectionsKt.w(result, new SlotBeforeIndexFilter(index, previousLimit, this, equal, slots, result));
            }
            index = nextIndexValue;
        }
        // The final limit comes from CollectionsKt.S(result), reduced by minimumDuration for a
        // same-day rental, e.g. 23:45 with 60 minutes gives 22:45; SlotAfterLimitFilter matches
        // only times strictly after it, and a null limit matches nothing.
        if (equal) {
            LocalTime lastSlot = CollectionsKt.S(result);
            if (lastSlot != null) {
                limit = lastSlot.minusMinutes(minimumDuration);
            }
        } else {
            limit = CollectionsKt.S(result);
        }
        CollectionsKt.w(result, new SlotAfterLimitFilter(limit));
        return result;
    }

    /**
     * Lists the free times on startTime's day up to endTime's time, with a null after periods when
     * that day has bookings. With window 08:00 to 23:45, minimumDuration 60 and bookings
     * 10:00–12:00 and 14:00–15:00, list3 holds slotsBetween(08:00, 10:00), null,
     * slotsBetween(12:00, 14:00), null, slotsBetween(15:00, 23:45), null before the last step.
     */
    private final List<LocalTime> freeSlotsBetweenBookings(LocalDateTime startTime, LocalDateTime endTime, List<BookingInterval> bookings) {
        LocalTime startLocal = startTime.toLocalTime();
        LocalTime endLocal = endTime.toLocalTime();
        // No null entries are produced on this path or when the day has no bookings.
        if (skipBookings) {
            Intrinsics.d(startLocal, "todayStartTime");
            Intrinsics.d(endLocal, "todayEndTime");
            return slotsBetween(startLocal, endLocal, minuteStep);
        }
        LocalDate date = startTime.toLocalDate();
        Intrinsics.d(date, "inputStartTime.toLocalDate()");
        // Only bookings touching startTime's date are considered; endTime's date matters only for
        // the single-booking test below.
        List<BookingInterval> dayBookings = bookingsOnDate(date, bookings);
        List<LocalTime> result;
        if (dayBookings.isEmpty()) {
            Intrinsics.d(startLocal, "todayStartTime");
            Intrinsics.d(endLocal, "todayEndTime");
            result = slotsBetween(startLocal, endLocal, minuteStep);
        } else {
            // A null entry separates two free periods
            ArrayList<LocalTime> list3 = new ArrayList<>();
            BookingInterval interval = dayBookings.get(0);
            LocalDateTime firstStart = DateTimeExtensions.toLocalDateTime(interval.getStartsAt());
            LocalDateTime firstEnd = DateTimeExtensions.toLocalDateTime(interval.getEndsAt());
            // The period before the first booking is offered only if it lasts at least
            // minimumDuration; a booking that began on an earlier day has a start not after
            // startTime, so no such period is added.
            if (startTime.isBefore(firstStart)) {
                LocalTime inputStart = startTime.toLocalTime();
                Intrinsics.d(inputStart, "inputStartTime.toLocalTime()");
                LocalTime firstStartTime = firstStart.toLocalTime();
                Intrinsics.d(firstStartTime, "fistBookingStartTime.toLocalTime()");
                if (isLongEnough(inputStart, firstStartTime)) {
                    LocalTime inputStart2 = startTime.toLocalTime();
                    Intrinsics.d(inputStart2, "inputStartTime.toLocalTime()");
                    LocalTime firstStartTime2 = firstStart.toLocalTime();
                    Intrinsics.d(firstStartTime2, "fistBookingStartTime.toLocalTime()");
                    list3.addAll(slotsBetween(inputStart2, firstStartTime2, minuteStep));
                    list3.add(null);
                }
            }
            l1: {
                // A single booking ending on endTime's date offers the time after it, with no
                // trailing null, if that lasts minimumDuration; otherwise, including a single
                // booking ending on a later day or leaving too short a rest, the loop below runs
                // and adds nothing for one booking.
                if (dayBookings.size() == 1 && firstEnd.toLocalDate().isEqual(endTime.toLocalDate())) {
                    LocalTime firstEndTime = firstEnd.toLocalTime();
                    Intrinsics.d(firstEndTime, "firstBookingEndTime.toLocalTime()");
                    Intrinsics.d(endLocal, "todayEndTime");
                    if (isLongEnough(firstEndTime, endLocal)) {
                        LocalTime firstEndTime2 = firstEnd.toLocalTime();
                        Intrinsics.d(firstEndTime2, "firstBookingEndTime.toLocalTime()");
                        list3.addAll(slotsBetween(firstEndTime2, endLocal, minuteStep));
                        break l1;
                    }
                }
                // Gaps between consecutive bookings are added whatever their length, from startTime on.
                int i = 1;
                while (i < dayBookings.size()) {
                    BookingInterval previousBooking = dayBookings.get(i - 1);
                    BookingInterval currentBooking = dayBookings.get(i);
                    LocalTime previousEnd = DateTimeExtensions.toLocalDateTime(previousBooking.getEndsAt()).toLocalTime();
                    Intrinsics.d(previousEnd, "previousBooking.endsAt.t\u2026lDateTime().toLocalTime()");
                    LocalTime currentStart = DateTimeExtensions.toLocalDateTime(currentBooking.getStartsAt()).toLocalTime();
                    Intrinsics.d(currentStart, "currentBooking.startsAt.\u2026lDateTime().toLocalTime()");
                    // A gap ending at or before startLocal is skipped and one that began earlier
                    // is clipped to startLocal, e.g. a 13:00 start between bookings ending 12:00
                    // and starting 14:00 gives slotsBetween(13:00, 14:00).
                    if (currentStart.isAfter(startLocal)) {
                        list3.addAll(slotsBetween(previousEnd.isBefore(startLocal) ? startLocal : previousEnd, currentStart, minuteStep));
                        list3.add(null);
                    }
                    i++;
                    LocalDateTime currentEnd = DateTimeExtensions.toLocalDateTime(currentBooking.getEndsAt());
                    // After the last pair, the time from the last booking's end to endLocal is
                    // added with no minimumDuration check, if that booking ends before endTime.
                    if (i == dayBookings.size() && currentEnd.isBefore(endTime)) {
                        LocalTime currentEndTime = currentEnd.toLocalTime();
                        Intrinsics.d(currentEndTime, "currentBookingEndsAt.toLocalTime()");
                        Intrinsics.d(endLocal, "todayEndTime");
                        list3.addAll(slotsBetween(currentEndTime, endLocal, minuteStep));
                        list3.add(null);
                    }
                }
            }
            if (!list3.isEmpty() && CollectionsKt.R(list3) == null) {
                CollectionsKt.x(list3);
            }
            result = list3;
        }
        return result;
    }

    /**
     * Whole minutes from start to end compared with minimumDuration, so 10:00 to 10:45 fails a
     * 60-minute minimum; an end earlier than start gives a negative count.
     */
    private final boolean isLongEnough(LocalTime start, LocalTime end) {
        return Duration.between(start, end).toMinutes() >= minimumDuration;
    }

    /**
     * For a same-day rental the index is that of the entry equal to pickupTime plus
     * minimumDuration with seconds dropped, e.g. 10:00 and 60 minutes looks for 11:00; across days
     * it is that of 12:00. Without such an entry the first time after noon is used, and 0 if none
     * exists.
     */
    public final int indexOfPickupSlot(LocalTime pickupTime, List<LocalTime> slots, LocalDate startDate, LocalDate endDate) {
        Intrinsics.e(pickupTime, "pickupTime");
        Intrinsics.e(slots, "slots");
        Intrinsics.e(startDate, "startDate");
        Intrinsics.e(endDate, "endDate");
        boolean equal = startDate.isEqual(endDate);
        int index = 0;
        int foundIndex;
        search: {
            if (equal) {
                LocalTime target = pickupTime.plusMinutes(minimumDuration).withSecond(0).withNano(0);
                foundIndex = 0;
                for (LocalTime slot : slots) {
                    if (Intrinsics.areEqual(target, slot)) {
                        break search;
                    }
                    foundIndex++;
                }
            } else {
                foundIndex = 0;
                for (LocalTime slot : slots) {
                    if (Intrinsics.areEqual(slot, LocalTime.NOON)) {
                        break search;
                    }
                    foundIndex++;
                }
            }
            // Reached only when no entry matched; a match leaves the block through break search
            // before this line, keeping foundIndex.
            foundIndex = -1;
        }
        if (foundIndex == -1) {
            Iterator<LocalTime> iterator = slots.iterator();
            int noonIndex = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    noonIndex = -1;
                    break;
                }
                LocalTime slot = iterator.next();
                if (slot != null ? slot.isAfter(LocalTime.NOON) : false) {
                    break;
                }
                noonIndex++;
            }
            // An empty list or one with no time later than noon leaves index at 0.
            if (noonIndex == -1) {
                return index;
            }
            return noonIndex;
        }
        index = foundIndex;
        return index;
    }

    /**
     * Any non-null time gives 0. Without one, a same-day rental starting today selects the first
     * non-null entry, while every other case looks for 12:00, then the first time after noon, else
     * 0.
     */
    public final int indexOfDefaultSlot(LocalTime time, List<LocalTime> slots, LocalDate startDate, LocalDate endDate) {
        Intrinsics.e(slots, "slots");
        Intrinsics.e(startDate, "startDate");
        Intrinsics.e(endDate, "endDate");
        int index = 0;
        if (time != null) {
            return 0;
        }
        LocalDate today = LocalDate.now();
        int foundIndex;
        search: {
            if (startDate.isEqual(endDate)) {
                if (startDate.isEqual(today)) {
                    foundIndex = 0;
                    for (LocalTime slot : slots) {
                        if ((slot != null ? 1 : 0) != 0) {
                            break search;
                        }
                        foundIndex++;
                    }
                } else {
                    foundIndex = 0;
                    for (LocalTime slot : slots) {
                        if (Intrinsics.areEqual(slot, LocalTime.NOON)) {
                            break search;
                        }
                        foundIndex++;
                    }
                }
            } else {
                foundIndex = 0;
                for (LocalTime slot : slots) {
                    if (Intrinsics.areEqual(slot, LocalTime.NOON)) {
                        break search;
                    }
                    foundIndex++;
                }
            }
            foundIndex = -1;
        }
        if (foundIndex == -1) {
            Iterator<LocalTime> iterator = slots.iterator();
            int noonIndex = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    noonIndex = -1;
                    break;
                }
                LocalTime slot = iterator.next();
                if (slot != null ? slot.isAfter(LocalTime.NOON) : false) {
                    break;
                }
                noonIndex++;
            }
            if (noonIndex == -1) {
                return index;
            }
            return noonIndex;
        }
        index = foundIndex;
        return index;
    }

    /**
     * Without pickupTime, the day's free times run from startDateTime to startOfDayWindow and are
     * narrowed by insertGapMarkers. With pickupTime, the result is built from one value: the
     * current time rounded up to minuteStep when startDate is today, else pickupTime, so on today
     * a given pickupTime is not used.
     */
    public final List<LocalTime> availableSlots(LocalTime pickupTime, LocalDate startDate, LocalDate endDate) {
        Intrinsics.e(startDate, "startDate");
        Intrinsics.e(endDate, "endDate");
        return pickupTime == null ? insertGapMarkers(freeSlotsBetweenBookings(startDateTime(startDate), startOfDayWindow(startDate, endDate), bookedIntervals), startDate, endDate)
                : CollectionsKt.b(startDate.isEqual(LocalDateTime.now().toLocalDate()) ? roundedNowTime(minuteStep) : pickupTime);
    }

    /**
     * The window on returnDate runs from startDateTime(returnDate) to 24:00 minus minuteStep;
     * pickupDateTime may be null, which skips the booking check in availableSlotsAfterBookings.
     */
    public final List<LocalTime> returnSlots(LocalDateTime pickupDateTime, LocalTime selectedPickupTime, LocalDate selectedPickupDate, LocalDate returnDate) {
        Intrinsics.e(selectedPickupTime, "selectedPickupTime");
        Intrinsics.e(selectedPickupDate, "selectedPickupDate");
        Intrinsics.e(returnDate, "returnDate");
        LocalDateTime returnStart = startDateTime(returnDate);
        LocalDateTime returnEnd = LocalDateTime.of(returnDate, LocalTime.MIDNIGHT.minusMinutes(minuteStep));
        Intrinsics.d(returnEnd, "LocalDateTime.of(returnD\u2026minusMinutes(minuteStep))");
        return availableSlotsAfterBookings(pickupDateTime, selectedPickupTime, freeSlotsBetweenBookings(returnStart, returnEnd, bookedIntervals), selectedPickupDate, returnDate);
    }
}
