package sysalio.techonly.sdk.helpers;

import sysalio.techonly.sdk.mf.Intrinsics;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Extension functions.
 */
public final class DateExtensionsKt {

    /**
     * Returns month of year from date where January is represented by 0, February by 1 and so on...
     *
     * @param timeZone time zone
     * @return the month ordinal
     */
    public static final int getMonthOfYear(final Date date, final TimeZone timeZone) {
        Intrinsics.checkNotNullParameter(date, "$this$monthOfYear");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        Calendar calendar = Calendar.getInstance(timeZone);
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        calendar.setTime(date);
        // Field 2 is Calendar.MONTH, counted from 0, and the zone matters; e.g. 2015-01-01 00:30
        // in UTC+1 is month 11 (December) in UTC.
        return calendar.get(2);
    }

    /**
     * Returns year from date.
     *
     * @param timeZone time zone
     * @return year
     */
    public static final int getYear(final Date date, final TimeZone timeZone) {
        Intrinsics.checkNotNullParameter(date, "$this$year");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        Calendar calendar = Calendar.getInstance(timeZone);
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        calendar.setTime(date);
        // Field 1 is Calendar.YEAR; the same instant gives 2015 in UTC+1 and 2014 in UTC.
        return calendar.get(1);
    }
}
