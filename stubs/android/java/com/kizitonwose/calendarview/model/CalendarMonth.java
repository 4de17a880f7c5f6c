// Stand-in for kizitonwose CalendarView's CalendarMonth (not served by the registry): one month and its grid of weeks.
package com.kizitonwose.calendarview.model;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A month laid out in weeks starting on a given weekday: the first week begins with the last days of the month before,
 * the last week is filled up with the first days of the month after.
 */
public final class CalendarMonth {
    private final YearMonth yearMonth;
    private final List<List<CalendarDay>> weekDays;

    public CalendarMonth(YearMonth yearMonth, DayOfWeek firstDayOfWeek) {
        this.yearMonth = yearMonth;
        LocalDate first = yearMonth.atDay(1);
        int leading = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        LocalDate day = first.minusDays(leading);
        LocalDate last = yearMonth.atEndOfMonth();
        List<List<CalendarDay>> weeks = new ArrayList<>();
        while (!day.isAfter(last)) {
            List<CalendarDay> week = new ArrayList<>(7);
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                DayOwner owner = day.isBefore(first) ? DayOwner.PREVIOUS_MONTH
                        : day.isAfter(last) ? DayOwner.NEXT_MONTH : DayOwner.THIS_MONTH;
                week.add(new CalendarDay(day, owner));
            }
            weeks.add(Collections.unmodifiableList(week));
        }
        this.weekDays = Collections.unmodifiableList(weeks);
    }

    public YearMonth getYearMonth() {
        return yearMonth;
    }

    /** The weeks shown for this month, seven days each. */
    public List<List<CalendarDay>> getWeekDays() {
        return weekDays;
    }

    @Override
    public String toString() {
        return "CalendarMonth(yearMonth=" + yearMonth + ")";
    }
}
