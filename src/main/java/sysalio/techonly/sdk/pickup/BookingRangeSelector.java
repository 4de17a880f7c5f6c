/*
 * Holds a pickup and return date selection for a calendar view and decides how each day is drawn.
 * Taps go through onDayTapped, which ignores disabled days, moves the state between start-only and
 * start-plus-end, reports the state and any finished range through the two callbacks, and asks the
 * view to redraw. getDayModel is called for each drawn day and picks a DayModelFactory model from
 * the same shared state: startDate, rangeEnd, the sorted bookingIntervals, currentBooking and the
 * current clock. Bookings block days only after setBookingIntervals has loaded them. The companion
 * supplies weekday headers that follow the default locale.
 */
package sysalio.techonly.sdk.pickup;

import sysalio.techonly.sdk.calendar.CalendarDayBinder;
import sysalio.techonly.sdk.calendar.DayModelFactory;
import kotlin.collections.ArraysKt;
import sysalio.techonly.sdk.collections.CollectionsKt;
import sysalio.techonly.sdk.minisharing.DateTimeExtensions;
import sysalio.techonly.sdk.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.internal.Intrinsics;
import kotlin.Unit;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import com.kizitonwose.calendarview.CalendarView;
import com.garvevik.minisharing.businesslayer.model.BookingInterval;
import com.garvevik.minisharing.businesslayer.model.BookingIntervalKt;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.TextStyle;
import java.time.temporal.WeekFields;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class BookingRangeSelector {
    public static final Companion Companion = new Companion(null);
    private final CalendarView calendarView;
    /**
     * May be null; when set, days between its start and end dates are drawn with the preselect
     * model by getDayModel.
     */
    private final BookingInterval currentBooking;
    private final DayModelFactory dayModelComposer;
    private final Function1<SelectionState, Unit> onDateSelection;
    private final Function2<LocalDate, LocalDate, Unit> onRangeSelected;
    /**
     * Null until a second valid tap; only the else branch of handleDayClick sets it, and that
     * branch needs a start date, so a non-null end always has a non-null start.
     */
    private LocalDate rangeEnd;
    private LocalDate startDate;
    /**
     * Kept sorted by start time by setBookingIntervals; hasFreeSlot walks it in that order.
     */
    private final List<BookingInterval> bookingIntervals = new ArrayList();
    private final long minDurationMinutes;
    /**
     * Subtracted from midnight to get the last usable time of a day, e.g. 15 gives 23:45.
     */
    private final long minStepMinutes;
    private final boolean rangeEnabled;
    /**
     * When set, the start date is pinned to its date: later taps can change only the end.
     */
    private final LocalDateTime initialDateTime;

    public enum SelectionState {
        START_DATE,
        RANGE,
        NONE
    }

    /**
     * initialDateTime and currentBooking may be null. With an initial date time, onDateSelection
     * receives START_DATE synchronously inside the constructor, before the caller holds the new
     * object.
     */
    public BookingRangeSelector(CalendarView calendarView, DayModelFactory dayModelComposer, long minDurationMinutes, long minStepMinutes, boolean rangeEnabled, LocalDateTime initialDateTime, BookingInterval currentBooking, Function2<? super LocalDate, ? super LocalDate, Unit> onRangeSelected, Function1<? super SelectionState, Unit> onDateSelection) {
        Intrinsics.checkNotNullParameter(calendarView, "calendarView");
        Intrinsics.checkNotNullParameter(dayModelComposer, "dayModelComposer");
        Intrinsics.checkNotNullParameter(onRangeSelected, "onRangeSelected");
        Intrinsics.checkNotNullParameter(onDateSelection, "onDateSelection");
        this.calendarView = calendarView;
        this.dayModelComposer = dayModelComposer;
        this.minDurationMinutes = minDurationMinutes;
        this.minStepMinutes = minStepMinutes;
        this.rangeEnabled = rangeEnabled;
        this.initialDateTime = initialDateTime;
        this.currentBooking = currentBooking;
        this.onRangeSelected = (Function2<LocalDate, LocalDate, Unit>) onRangeSelected;
        this.onDateSelection = (Function1<SelectionState, Unit>) onDateSelection;
        this.startDate = initialDateTime != null ? initialDateTime.toLocalDate() : null;
        if (this.initialDateTime != null) {
            this.onDateSelection.invoke(SelectionState.START_DATE);
        }
    }

    /**
     * Disabled days return early, so they trigger neither a callback nor a redraw.
     */
    public final void onDayTapped(CalendarDay day) {
        Intrinsics.checkNotNullParameter(day, "day");
        if (isDayDisabled(day)) {
            return;
        }
        handleDayClick(day);
        this.calendarView.notifyCalendarChanged();
    }

    private final void handleDayClick(CalendarDay calendarDay) {
        LocalDate date = calendarDay.getDate();
        // Starts over when there is no start yet, when a range is already complete (a third tap),
        // or when the day is before the start. A tap on the start day itself becomes the end,
        // giving a one-day range.
        if (!hasStartDate() || hasRangeEnd() || (!date.isAfter(this.startDate) && !date.isEqual(this.startDate))) {
            LocalDateTime localDateTime = this.initialDateTime;
            LocalDate initialDate;
            // With an initial date time the start stays at that date and only the end is cleared;
            // otherwise the tapped day becomes the new start.
            this.startDate = (localDateTime == null || (initialDate = localDateTime.toLocalDate()) == null) ? date : initialDate;
            this.rangeEnd = null;
            this.onDateSelection.invoke(SelectionState.START_DATE);
        } else {
            this.rangeEnd = date;
            // The RANGE state is reported before onRangeSelected receives the two dates.
            this.onDateSelection.invoke(SelectionState.RANGE);
            Function2<LocalDate, LocalDate, Unit> rangeCallback = this.onRangeSelected;
            LocalDate localDate = this.startDate;
            Intrinsics.checkNotNull(localDate);
            LocalDate localDate2 = this.rangeEnd;
            Intrinsics.checkNotNull(localDate2);
            rangeCallback.invoke(localDate, localDate2);
        }
    }

    // True if any booking lies at least partly between the two dates.
    private final boolean overlapsBooking(LocalDate from, LocalDate to) {
        // Both bounds are strict: for from 5th and to 7th, a booking on the 4th to 6th matches,
        // but one lying only on the 5th does not, because neither of its dates is after the 5th.
        for (BookingInterval bookingInterval : this.bookingIntervals) {
            LocalDate bookingStart = DateTimeExtensions.toLocalDateTime(bookingInterval.getStartDate()).toLocalDate();
            LocalDate bookingEnd = DateTimeExtensions.toLocalDateTime(bookingInterval.getEndDate()).toLocalDate();
            if ((bookingStart.isAfter(from) || bookingEnd.isAfter(from)) && (bookingStart.isBefore(to) || bookingEnd.isBefore(to))) {
                return true;
            }
        }
        return false;
    }

    private final boolean hasStartDate() {
        return this.startDate != null;
    }

    private final boolean hasRangeEnd() {
        return this.rangeEnd != null;
    }

    /**
     * Callers must have a complete range first; both dates pass through checkNotNull.
     */
    public final DateSelection getSelection() {
        LocalDate localDate = this.startDate;
        Intrinsics.checkNotNull(localDate);
        LocalDate localDate2 = this.rangeEnd;
        Intrinsics.checkNotNull(localDate2);
        return new DateSelection(localDate, localDate2);
    }

    /**
     * Returns to the constructor's state and redraws before the callback receives NONE, or
     * START_DATE when an initial date time exists.
     */
    public final void reset() {
        SelectionState selectionStateInvoke;
        LocalDateTime localDateTime = this.initialDateTime;
        this.startDate = localDateTime != null ? localDateTime.toLocalDate() : null;
        this.rangeEnd = null;
        this.calendarView.notifyCalendarChanged();
        Function1<SelectionState, Unit> function1 = this.onDateSelection;
        if (this.initialDateTime == null) {
            selectionStateInvoke = SelectionState.NONE;
        } else {
            selectionStateInvoke = SelectionState.START_DATE;
        }
        function1.invoke(selectionStateInvoke);
    }

    private final boolean hasCompleteRange() {
        return hasStartDate() && hasRangeEnd();
    }

    /**
     * Immutable pair of non-null dates with value equality; hashCode is 31 times the pickup hash
     * plus the return hash.
     */
    public static final class DateSelection {
        private final LocalDate pickupDate;
        private final LocalDate returnDate;

        public final LocalDate getPickupDate() {
            return this.pickupDate;
        }

        public final LocalDate getReturnDate() {
            return this.returnDate;
        }

        /**
         * componentN methods let Kotlin callers destructure the selection into its pickup and
         * return dates.
         */
        public final LocalDate component1() {
            return this.pickupDate;
        }

        public final LocalDate component2() {
            return this.returnDate;
        }

        public String toString() {
            return "DateSelection(pickupDate=" + this.pickupDate + ", returnDate=" + this.returnDate + ')';
        }

        public int hashCode() {
            LocalDate localDate = this.pickupDate;
            int iHashCode = (localDate != null ? localDate.hashCode() : 0) * 31;
            LocalDate localDate2 = this.returnDate;
            return iHashCode + (localDate2 != null ? localDate2.hashCode() : 0);
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof DateSelection) {
                    DateSelection dateSelection = (DateSelection) obj;
                    if (Intrinsics.areEqual(this.pickupDate, dateSelection.pickupDate) && Intrinsics.areEqual(this.returnDate, dateSelection.returnDate)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public DateSelection(LocalDate localDate, LocalDate localDate2) {
            Intrinsics.checkNotNullParameter(localDate, "pickupDate");
            Intrinsics.checkNotNullParameter(localDate2, "returnDate");
            this.pickupDate = localDate;
            this.returnDate = localDate2;
        }
    }

    // A day cannot be picked if it is in the past, leaves too little time today,
    // precedes the start date or collides with the existing bookings.
    private final boolean isDayDisabled(CalendarDay calendarDay) {
        LocalDate date = calendarDay.getDate();
        LocalDateTime localDateTimeNow = LocalDateTime.now();
        if (date.isBefore(localDateTimeNow.toLocalDate())) {
            return true;
        }
        if (date.isEqual(localDateTimeNow.toLocalDate())) {
            // Time left today runs from now to midnight minus the step. With a step of 15, a
            // minimum of 60 and now 23:00, that gives 45 minutes, so today is disabled. After
            // 23:45 the duration is negative and today is disabled too.
            Duration durationBetween = Duration.between(localDateTimeNow.toLocalTime(), LocalTime.MIDNIGHT.minusMinutes(this.minStepMinutes));
            if (durationBetween.toMinutes() < this.minDurationMinutes) {
                return true;
            }
        }
        if (hasStartDate() && date.isBefore(this.startDate)) {
            return true;
        }
        // In single-day mode, a day is blocked when the span from the start to it crosses a
        // booking.
        if (!this.rangeEnabled && hasStartDate()) {
            LocalDate localDate = this.startDate;
            Intrinsics.checkNotNull(localDate);
            if (overlapsBooking(localDate, date)) {
                return true;
            }
        }
        // Range mode always falls through to false here, so only the past, too-late-today and
        // before-start checks apply to it. Single-day mode also blocks a day that some booking
        // fills, or, with an initial date time, any day after a booking's start date. With no
        // initial date time, today is blocked when no gap is left between now and the day's last
        // usable time.
        if ((this.rangeEnabled || !hasBookingOutside(date)) && (this.rangeEnabled || !isAfterAnyBooking(date))) {
            return !this.rangeEnabled && this.initialDateTime == null && date.isEqual(localDateTimeNow.toLocalDate()) && !hasFreeSlot(this.bookingIntervals, date, localDateTimeNow.toLocalTime(), LocalTime.MIDNIGHT.minusMinutes(this.minStepMinutes));
        }
        return true;
    }

    /**
     * False when there is no initial date time. Otherwise it is true as soon as the day falls
     * after the start date of some booking, e.g. day 13th against a booking starting the 12th.
     */
    private final boolean isAfterAnyBooking(LocalDate localDate) {
        if (this.initialDateTime == null) {
            return false;
        }
        for (BookingInterval bookingInterval : this.bookingIntervals) {
            if (localDate.isAfter(DateTimeExtensions.toLocalDateTime(bookingInterval.getStartDate()).toLocalDate())) {
                return true;
            }
        }
        return false;
    }

    // Looks for a gap of at least the minimum duration on the given day, between the
    // given start time, the bookings touching that day and the final end time.
    private final boolean hasFreeSlot(List<BookingInterval> list, LocalDate localDate, LocalTime localTime, LocalTime localTime2) {
        // Keeps only the bookings that start or end on the day. With none, the whole span is free.
        List<BookingInterval> list2 = new ArrayList<>();
        for (BookingInterval bookingInterval : list) {
            if (BookingIntervalKt.getStartDateTime(bookingInterval).toLocalDate().isEqual(localDate) || BookingIntervalKt.getEndDateTime(bookingInterval).toLocalDate().isEqual(localDate)) {
                list2.add(bookingInterval);
            }
        }
        if (list2.isEmpty()) {
            return true;
        }
        LocalDateTime localDateTimeAtTime = localDate.atTime(localTime2);
        LocalDateTime localDateTimeAtTime2 = localDate.atTime(localTime);
        LocalDateTime localDateTimeAtTime3 = BookingIntervalKt.getStartDateTime(list2.get(0));
        int size = list2.size();
        // Checks each gap in turn: start time to the first booking's start, each booking's end to
        // the next one's start, then the last end to the final time. With one booking from 10:00
        // to 12:00, a start of 9:30, an end of 23:45 and a minimum of 60: the first gap is 30
        // minutes, and the second, 12:00 to 23:45, is 705, so the result is true. A booking that
        // began on an earlier day gives a negative first gap.
        for (int i = 0; i <= size; i++) {
            Duration durationBetween = Duration.between(localDateTimeAtTime2, localDateTimeAtTime3);
            if (durationBetween.toMinutes() >= this.minDurationMinutes) {
                return true;
            }
            if (i == size) {
                return false;
            }
            localDateTimeAtTime2 = BookingIntervalKt.getEndDateTime(list2.get(i));
            if (i == size - 1) {
                localDateTimeAtTime3 = localDateTimeAtTime;
            } else {
                localDateTimeAtTime3 = BookingIntervalKt.getStartDateTime(list2.get(i + 1));
            }
        }
        return false;
    }

    /**
     * True when any booking fails overlapsDay for this day, meaning it leaves no large enough free
     * stretch at either edge of the day.
     */
    private final boolean hasBookingOutside(LocalDate localDate) {
        for (BookingInterval bookingInterval : this.bookingIntervals) {
            if (!overlapsDay(bookingInterval, localDate)) {
                return true;
            }
        }
        return false;
    }

    // True if the booking leaves at least the minimum duration free before its start or after its end on that day.
    private final boolean overlapsDay(BookingInterval bookingInterval, LocalDate localDate) {
        // Example with a minimum of 60: a booking from 00:30 to 23:30 on that day leaves 30
        // minutes before and about 29 after, so it returns false. A booking on another day returns
        // true, because either its start lies after this day's midnight or its end lies before
        // this day's end.
        LocalDateTime localDateTime = DateTimeExtensions.toLocalDateTime(bookingInterval.getStartDate());
        LocalDateTime localDateTime2 = DateTimeExtensions.toLocalDateTime(bookingInterval.getEndDate());
        LocalDateTime localDateTimeAtTime = localDate.atTime(0, 0, 0, 0);
        LocalDateTime localDateTimeAtTime2 = localDate.atTime(23, 59, 59, 59);
        boolean z = true;
        boolean z2 = localDateTime.isAfter(localDateTimeAtTime) && Duration.between(localDateTimeAtTime, localDateTime).toMinutes() >= this.minDurationMinutes;
        boolean z3 = localDateTime2.isBefore(localDateTimeAtTime2) && Duration.between(localDateTime2, localDateTimeAtTime2).toMinutes() >= this.minDurationMinutes;
        if (!z2 && !z3) {
            z = false;
        }
        return z;
    }

    /**
     * Matches a day equal to a booking's start or end date or strictly between them, and stops at
     * the first match.
     */
    public final boolean isBookedDay(CalendarDay day) {
        Intrinsics.checkNotNullParameter(day, "day");
        boolean z = false;
        for (BookingInterval bookingInterval : this.bookingIntervals) {
            LocalDate localDate = DateTimeExtensions.toLocalDateTime(bookingInterval.getStartDate()).toLocalDate();
            LocalDate localDate2 = DateTimeExtensions.toLocalDateTime(bookingInterval.getEndDate()).toLocalDate();
            z = localDate.isEqual(day.getDate()) || localDate2.isEqual(day.getDate()) || (day.getDate().isAfter(localDate) && day.getDate().isBefore(localDate2));
            if (z) {
                break;
            }
        }
        return z;
    }

    private final boolean isInSelectedRange(LocalDate localDate) {
        // Endpoints are excluded; they are handled by isEndpoint.
        return hasCompleteRange() && localDate.isAfter(this.startDate) && localDate.isBefore(this.rangeEnd);
    }

    /**
     * True for days from currentBooking's start date to its end date inclusive, unless the day is
     * a selected endpoint or inside the selected range. With a booking from the 3rd to the 6th and
     * a selection of the 4th to the 5th, only the 3rd and the 6th match.
     */
    private final boolean isWithinAvailableRange(LocalDate localDate) {
        BookingInterval bookingInterval = this.currentBooking;
        LocalDate localDate3 = null;
        Date date;
        LocalDateTime localDateTime;
        LocalDate localDate2;
        if (bookingInterval != null && (date = bookingInterval.getStartDate()) != null && (localDateTime = DateTimeExtensions.toLocalDateTime(date)) != null) {
            localDate2 = localDateTime.toLocalDate();
        } else {
            localDate2 = null;
        }
        BookingInterval bookingInterval2 = this.currentBooking;
        if (bookingInterval2 != null) {
            Date date2 = bookingInterval2.getEndDate();
            if (date2 != null) {
                LocalDateTime localDateTime2 = DateTimeExtensions.toLocalDateTime(date2);
                if (localDateTime2 != null) {
                    localDate3 = localDateTime2.toLocalDate();
                }
            }
        }
        if (localDate2 != null && localDate3 != null) {
            boolean isStartDay = false;
            if (hasStartDate()) {
                LocalDate localDate4 = this.startDate;
                Intrinsics.checkNotNull(localDate4);
                isStartDay = localDate.isEqual(localDate4);
            }
            boolean isEndDay = false;
            if (hasRangeEnd()) {
                LocalDate localDate5 = this.rangeEnd;
                Intrinsics.checkNotNull(localDate5);
                isEndDay = localDate.isEqual(localDate5);
            }
            if (!isStartDay && !isEndDay && !isInSelectedRange(localDate) && (localDate.isAfter(localDate2) || localDate.isEqual(localDate2)) && (localDate.isBefore(localDate3) || localDate.isEqual(localDate3))) {
                return true;
            }
        }
        return false;
    }

    private final boolean isEndpoint(LocalDate localDate) {
        return (hasStartDate() && localDate.isEqual(this.startDate)) || (hasRangeEnd() && localDate.isEqual(this.rangeEnd));
    }

    /**
     * Gives false unless range mode is on and a range is complete. Comparisons are strict, so a
     * booking ending exactly at pickupTime, or starting exactly at dropOffTime, does not count as
     * booked.
     */
    public final boolean isPeriodBooked(LocalDateTime pickupTime, LocalDateTime dropOffTime) {
        Intrinsics.checkNotNullParameter(pickupTime, "pickupTime");
        Intrinsics.checkNotNullParameter(dropOffTime, "dropOffTime");
        if (hasCompleteRange() && this.rangeEnabled) {
            for (BookingInterval bookingInterval : this.bookingIntervals) {
                LocalDateTime localDateTime = DateTimeExtensions.toLocalDateTime(bookingInterval.getStartDate());
                LocalDateTime localDateTime2 = DateTimeExtensions.toLocalDateTime(bookingInterval.getEndDate());
                if ((localDateTime.isAfter(pickupTime) || localDateTime2.isAfter(pickupTime)) && (localDateTime.isBefore(dropOffTime) || localDateTime2.isBefore(dropOffTime))) {
                    return true;
                }
            }
        }
        return false;
    }

    public final CalendarDayBinder.DayModel getDayModel(CalendarDay day, boolean enabled, boolean allowOverride) {
        Intrinsics.checkNotNullParameter(day, "day");
        LocalDate localDateNow = LocalDate.now();
        // Filler cells of the previous month are highlighted only when the complete range starts
        // in the cell's month and ends in another. Only month numbers are compared, not years.
        if (day.getOwner() == DayOwner.PREVIOUS_MONTH) {
            if (hasCompleteRange()) {
                LocalDate localDate = this.rangeEnd;
                Intrinsics.checkNotNull(localDate);
                if (localDate.getMonthValue() != day.getDate().getMonthValue()) {
                    LocalDate localDate2 = this.startDate;
                    Intrinsics.checkNotNull(localDate2);
                    if (localDate2.getMonthValue() == day.getDate().getMonthValue()) {
                        return this.dayModelComposer.createBackgroundModel(true);
                    }
                }
            }
            return DayModelFactory.createBackgroundModel$default(this.dayModelComposer, false, 1, null);
        }
        // Filler cells of the next month are highlighted only when the range ends in the cell's
        // month and starts in another.
        if (day.getOwner() == DayOwner.NEXT_MONTH) {
            if (hasCompleteRange()) {
                LocalDate localDate3 = this.rangeEnd;
                Intrinsics.checkNotNull(localDate3);
                if (localDate3.getMonthValue() == day.getDate().getMonthValue()) {
                    LocalDate localDate4 = this.startDate;
                    Intrinsics.checkNotNull(localDate4);
                    if (localDate4.getMonthValue() != day.getDate().getMonthValue()) {
                        return this.dayModelComposer.createBackgroundModel(true);
                    }
                }
            }
            return DayModelFactory.createBackgroundModel$default(this.dayModelComposer, false, 1, null);
        }
        // Order of choice: a disabled day outside the selection is grey. A day inside
        // currentBooking gets the preselect model. An endpoint, and an interior day of a complete
        // range, gets the override model only when range mode, allowOverride and enabled are all
        // true, and the range-select model otherwise. Today, when not an endpoint, gets the
        // current-day model. Every other day is plain.
        return (!isDayDisabled(day) || isInSelectedRange(day.getDate())) ? isWithinAvailableRange(day.getDate()) ? this.dayModelComposer.createRangePreselectDayModel(day.getDate(), enabled) : day.getDate().isEqual(localDateNow) ? isEndpoint(day.getDate()) ? (this.rangeEnabled && allowOverride && enabled) ? this.dayModelComposer.createOverrideDayModel(day.getDate(), enabled) : this.dayModelComposer.createRangeSelectDayModel(day.getDate(), enabled) : this.dayModelComposer.createCurrentDayModel(day.getDate(), enabled) : isEndpoint(day.getDate()) ? (this.rangeEnabled && allowOverride && enabled) ? this.dayModelComposer.createOverrideDayModel(day.getDate(), enabled) : this.dayModelComposer.createRangeSelectDayModel(day.getDate(), enabled) : hasCompleteRange() ? isInSelectedRange(day.getDate()) ? (this.rangeEnabled && allowOverride && enabled) ? this.dayModelComposer.createOverrideDayModel(day.getDate(), enabled) : this.dayModelComposer.createRangeSelectDayModel(day.getDate(), enabled) : this.dayModelComposer.createPlainDayModel(day.getDate(), enabled) : this.dayModelComposer.createPlainDayModel(day.getDate(), enabled) : this.dayModelComposer.createGreyDayModel(day.getDate(), enabled);
    }

    /** The companion's getWeekdayNames with its default style (NARROW), called on the class itself. */
    public static List<String> getWeekdayNames() {
        return Companion.getWeekdayNames(TextStyle.NARROW);
    }

    /** The companion's firstDayOfWeek, called on the class itself. */
    public static DayOfWeek getFirstDayOfWeek() {
        return Companion.getFirstDayOfWeek();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Bit 0 of the mask means the caller left out the style, which then defaults to NARROW.
         */
        public static /* synthetic */ List getWeekdayNames$default(Companion companion, TextStyle textStyle, int i, Object obj) {
            if ((i & 1) != 0) {
                textStyle = TextStyle.NARROW;
            }
            return companion.getWeekdayNames(textStyle);
        }

        /**
         * Always returns seven names, starting at the locale's first day. For SUNDAY (ordinal 6)
         * the slices are 6..6 and 0..5, giving Sunday first and then Monday through Saturday.
         */
        public final List<String> getWeekdayNames(TextStyle displayStyle) {
            Intrinsics.checkNotNullParameter(displayStyle, "displayStyle");
            DayOfWeek firstDayOfWeek = getFirstDayOfWeek();
            DayOfWeek[] dayOfWeekArrValues = DayOfWeek.values();
            if (firstDayOfWeek != DayOfWeek.MONDAY) {
                int iOrdinal = firstDayOfWeek.ordinal();
                // Rotate the week so that it begins with the locale's first day.
                dayOfWeekArrValues = ArraysKt.plus((DayOfWeek[]) ArraysKt.sliceArray(dayOfWeekArrValues, new IntRange(iOrdinal, ArraysKt.getIndices(dayOfWeekArrValues).getLast())), (DayOfWeek[]) ArraysKt.sliceArray(dayOfWeekArrValues, RangesKt.until(0, firstDayOfWeek.ordinal())));
            }
            // Names are localized with the default locale at call time, so a locale change shows
            // on the next call.
            ArrayList<String> arrayList = new ArrayList<>(dayOfWeekArrValues.length);
            for (DayOfWeek dayOfWeek : dayOfWeekArrValues) {
                arrayList.add(dayOfWeek.getDisplayName(displayStyle, Locale.getDefault()));
            }
            return arrayList;
        }

        /**
         * Read from the default locale on each call; for example, Locale.US yields SUNDAY.
         */
        public final DayOfWeek getFirstDayOfWeek() {
            WeekFields weekFieldsOf = WeekFields.of(Locale.getDefault());
            Intrinsics.checkNotNullExpressionValue(weekFieldsOf, "WeekFields.of(Locale.getDefault())");
            DayOfWeek dayOfWeekFirstDayOfWeek = weekFieldsOf.getFirstDayOfWeek();
            Intrinsics.checkNotNullExpressionValue(dayOfWeekFirstDayOfWeek, "WeekFields.of(Locale.getDefault()).firstDayOfWeek");
            return dayOfWeekFirstDayOfWeek;
        }
    }

    /**
     * Copies the given list into the selector's own list, so later changes to the caller's list
     * have no effect here. It then sorts by start time for hasFreeSlot and redraws so every day
     * model is recomputed.
     */
    public final void setBookingIntervals(List<BookingInterval> intervalList) {
        Intrinsics.checkNotNullParameter(intervalList, "intervalList");
        this.bookingIntervals.clear();
        this.bookingIntervals.addAll(intervalList);
        List<BookingInterval> list2 = this.bookingIntervals;
        if (list2.size() > 1) {
            CollectionsKt.sortWith(list2, new BookingIntervalComparator<>());
        }
        this.calendarView.notifyCalendarChanged();
    }
}
