package sysalio.techonly.sdk.helpers;

import android.util.Log;

import kotlin.NoWhenBranchMatchedException;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.chrono.ChronoZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import sysalio.techonly.sdk.mf.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Class to handle situation related to Date & Time UseCase.
 */
public final class DateUtil {

    /**
     * Stateless singleton; each call builds its own SimpleDateFormat, because that class is not
     * thread-safe and must not be shared.
     */
    public static final DateUtil INSTANCE = new DateUtil();

    private DateUtil() {
    }

    public enum DateFormatType {
        /**
         * 09:14
         */
        TIME_ONLY(1),
        /**
         * August 26, 2013
         */
        MONTH_DAY_YEAR(2),
        /**
         * 2016Sep
         */
        YEAR_MONTH(3),
        /**
         * 2010-11-26T01:23:54-0800
         */
        DATE_TIME_ZONE(4),
        /**
         * 2010-11-26T01:23:54.590Z
         */
        DATE_TIME_ZONE_BMW(12),
        /**
         * 26.08.2015
         */
        DAY_MONTH_YEAR(5),
        /**
         * Mon, Mar 11
         */
        DAYNAME_MONTH_DAY(6),
        /**
         * 26082015-1402
         */
        DATE_TIME_IN_NUMBERS(9),

        /**
         * 2011-01-02T10:18:38+02:00
         */
        SERVER_SUBMIT_DATE_FORMAT(7),

        /**
         * 2010-11-26
         */
        DATE_ONLY(8),

        /**
         * Aug 28 12:05
         */
        MONTH_DAY_TIME(10),

        /**
         * Aug 2015
         */
        MONTH_NAME_YEAR(11);


        DateFormatType(int i) {
        }
    }

    /**
     * Generate {@link SimpleDateFormat} instances according to desired formats listed
     * in the enumeration.
     *
     * @param formatType which format we want
     * @return simple date format object
     */
    private SimpleDateFormat createFormat(DateFormatType formatType) {

        SimpleDateFormat dateFormat;
        // Every constant needs a case here; a constant added without one reaches the default
        // branch and throws.
        switch (formatType) {
            case TIME_ONLY:
                dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                break;

            case DATE_ONLY: { // 2010-11-26
                dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                break;
            }
            case DAY_MONTH_YEAR: {// 08.11.2014
                dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
                break;
            }
            case MONTH_DAY_YEAR: {// September 26, 2013
                // Month and day names in this and the other MMM or EEE patterns follow the device
                // locale, so text names parse only in that language.
                dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
                break;
            }

            case YEAR_MONTH: {
                // 2016Sep
                dateFormat = new SimpleDateFormat("yyyyMMM", Locale.getDefault());
                break;
            }

            case DATE_TIME_ZONE: // 2010-11-26T01:23:54-0800
            {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
                break;
            }

            case DATE_TIME_ZONE_BMW: // "2015-09-30T18:30:00.000Z"
            {
                // The trailing Z is quoted, so it is matched as a literal character and not read
                // as an offset; the formatter's zone is UTC by default to agree with that marker.
                dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                break;
            }

            case SERVER_SUBMIT_DATE_FORMAT: { // 2011-01-02T10:18:38+02:00
                dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault());
                break;
            }

            case DATE_TIME_IN_NUMBERS: {
                // 26082015-1213
                dateFormat = new SimpleDateFormat("ddMMyyyy-HHmm", Locale.getDefault());
                break;
            }


            case DAYNAME_MONTH_DAY: {
                // Sat, Aug 26

                dateFormat = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
                break;
            }

            case MONTH_DAY_TIME: {//Aug 28 12:05
                dateFormat = new SimpleDateFormat("MMM dd HH:mm", Locale.getDefault());
                break;

            }

            case MONTH_NAME_YEAR: {// Aug 2015
                dateFormat = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
                break;
            }

            default:
                throw new NoWhenBranchMatchedException();
        }


        return dateFormat;

    }

    /**
     * parse the input date string into the provided format
     *
     * @param inputDateStr the string which has to be parsed according to provided format
     * @param dateFormat   format for the input string
     * @return Date Object corresponding to inputDateStr
     */
    public Date parseWithFormat(
            final String inputDateStr,
            final DateFormatType dateFormat
    ) {
        Intrinsics.checkNotNullParameter(dateFormat, "format");

        // Null input yields null rather than an exception.
        if (inputDateStr == null) {
            return null;
        }

        SimpleDateFormat objSDF = createFormat(dateFormat);
        try {

            // Parsing may stop after a valid prefix, so trailing text after the date is accepted
            // and ignored.
            return objSDF.parse(inputDateStr);
        } catch (ParseException e) {
            Log.e("DateUtil", "Error Parsing date format ", e);
        } catch (NullPointerException e) {
            Log.e("DateUtil", "Error Parsing date format ", e);
        }

        // Reached only after a failure was logged; callers cannot tell missing input from
        // malformed input by the result.
        return null;

    }

    /**
     * Default-argument variant of {@link #parseWithFormat}: when bit 2 of the mask is set,
     * the format falls back to {@link DateFormatType#DATE_ONLY}.
     */
    public static Date parseWithFormat$default(
            DateUtil dateUtil,
            final String inputDateStr,
            DateFormatType dateFormat,
            int mask,
            Object marker
    ) {
        // Only bit 2 is examined: with mask 2 the passed format is ignored and DATE_ONLY is used,
        // e.g. "2010-11-26"; with mask 0 the passed format is kept.
        return dateUtil.parseWithFormat(inputDateStr, (mask & 2) != 0 ? DateFormatType.DATE_ONLY : dateFormat);
    }

    /**
     * Parses the string into a date and time.
     *
     * @param dateStr Representation of time and date
     * @return Converted Date Object
     */

    public Date parseUtc(final String dateStr) {
        Intrinsics.checkNotNullParameter(dateStr, "dateStr");
        // Nothing here catches exceptions, so any failure thrown by the parse call reaches the
        // caller, unlike parseWithFormat.
        ChronoZonedDateTime<?> dateTime = ZonedDateTime.parse(dateStr, DateTimeFormatter.ISO_DATE_TIME);
        Date date = new Date();
        date.setTime(dateTime.toInstant().toEpochMilli());
        return date;
    }

    /**
     * Parses the string into a date and time in the device time zone.
     *
     * @param dateStr Representation of time and date
     * @return Converted Date Object
     */

    public Date parseDeviceTime(final String dateStr) {
        Intrinsics.checkNotNullParameter(dateStr, "dateStr");
        final ZonedDateTime parsed = ZonedDateTime.parse(dateStr, DateTimeFormatter.ISO_DATE_TIME);
        final ZonedDateTime deviceTime = ZonedDateTime.now();
        Intrinsics.checkNotNullExpressionValue(deviceTime, "deviceTimeWithDeviceTimeZone");
        // Differs from parseUtc only in passing the value from ZonedDateTime.now() through withZoneSameInstant before the
        // conversion.
        final ChronoZonedDateTime<?> dateTime = parsed.withZoneSameInstant(deviceTime.getZone());
        final Date date = new Date();
        date.setTime(dateTime.toInstant().toEpochMilli());
        return date;
    }

    /**
     * Format provided calendar object was provided formatType
     *
     * @param calendar       particular
     * @param formatType     format type for the output.
     * @param dateFormatType time zone of the expecting output time. If TimeZone is null,
     *                       device default timezone will considered by default
     * @return Formated calendar object string
     */
    public String formatCalendar(final Calendar calendar,
                                 final DateFormatType formatType,
                                 final TimeZone dateFormatType
    ) {
        Intrinsics.checkNotNullParameter(formatType, "dateFormatType");
        // A null calendar is passed on as a null date, which formatDate turns into an empty
        // string.
        return formatDate(calendar != null ? calendar.getTime() : null, formatType, dateFormatType);
    }


    /**
     * Format provided date object was provided formatType
     *
     * @param date           particular
     * @param dateFormatType format type for the output.
     * @param timeZone       time zone of the expecting output time. If TimeZone is null,
     *                       device default timezone will considered by default
     * @return Formated date string
     */
    public String formatDate(final Date date,
                             final DateFormatType dateFormatType,
                             final TimeZone timeZone
    ) {
        Intrinsics.checkNotNullParameter(dateFormatType, "dateFormatType");
        final SimpleDateFormat objDateFormat = createFormat(dateFormatType);
        // A null date yields an empty string, never null; the format argument is still checked
        // first.
        if (date == null) {
            return "";
        }

        // Without a zone the formatter keeps the device default, so the same Date can print
        // different hours on different devices.
        if (timeZone != null) {
            objDateFormat.setTimeZone(timeZone);
        }

        String formattedDate = objDateFormat.format(date);
        Intrinsics.checkNotNullExpressionValue(formattedDate, "objDateFormat.format(date)");
        return formattedDate;
    }

    /**
     * Default-argument variant of {@link #formatDate}: when bit 4 of the mask is set,
     * no time zone is applied.
     */
    public static String formatDate$default(DateUtil dateUtil,
                                            final Date date,
                                            final DateFormatType dateFormatType,
                                            final TimeZone timeZone,
                                            int mask,
                                            Object marker
    ) {
        // Bit 4 drops the passed zone: mask 4 formats in the device default zone even if a zone
        // was given, while mask 0 keeps it.
        return dateUtil.formatDate(date, dateFormatType, (mask & 4) != 0 ? null : timeZone);
    }


    /**
     * Format provided objDateTime object was provided formatType
     *
     * @param dateTime       particular
     * @param dateFormatType format type for the output.
     * @param timeZone       time zone of the expecting output time. If TimeZone is null,
     *                       device default timezone will considered by default
     * @return Formated string
     */
    public String formatDateTime(
            ZonedDateTime dateTime,
            DateFormatType dateFormatType,
            TimeZone timeZone) {
        Intrinsics.checkNotNullParameter(dateFormatType, "dateFormatType");
        // A null dateTime gives an empty string through formatCalendar and formatDate.
        return formatCalendar(dateTime != null
                ? sysalio.techonly.sdk.bh.c.a(dateTime)
                : null, dateFormatType, timeZone);
    }

    /**
     * The form Kotlin callers use, DateUtil.formatDate(date, type): formats in the device default
     * time zone.
     */
    public static String formatDate(final Date date, final DateFormatType dateFormatType) {
        return INSTANCE.formatDate(date, dateFormatType, null);
    }

    /**
     * The form Kotlin callers use, DateUtil.parseWithFormat(text): parses with the default format
     * DATE_ONLY, as parseWithFormat$default with mask 2 does.
     */
    public static Date parseWithFormat(final String inputDateStr) {
        return parseWithFormat$default(INSTANCE, inputDateStr, null, 2, null);
    }

    /** Default-argument bridge under the name format: the same as {@link #formatDate$default}. */
    public static String format$default(DateUtil dateUtil, final Date date, final DateFormatType dateFormatType,
                                        final TimeZone timeZone, int mask, Object marker) {
        return formatDate$default(dateUtil, date, dateFormatType, timeZone, mask, marker);
    }

    /** Default-argument bridge for formatting a Date: the same as {@link #formatDate$default}. */
    public static String formatDateTime$default(DateUtil dateUtil, final Date date, final DateFormatType dateFormatType,
                                                final TimeZone timeZone, int mask, Object marker) {
        return formatDate$default(dateUtil, date, dateFormatType, timeZone, mask, marker);
    }

    /** Default-argument bridge for formatting a Date: the same as {@link #formatDate$default}. */
    public static String formatDateTimeDefault$default(DateUtil dateUtil, final Date date, final DateFormatType dateFormatType,
                                                       final TimeZone timeZone, int mask, Object marker) {
        return formatDate$default(dateUtil, date, dateFormatType, timeZone, mask, marker);
    }
}
