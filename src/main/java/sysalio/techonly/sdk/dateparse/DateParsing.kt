package sysalio.techonly.sdk.dateparse

import sysalio.techonly.sdk.helpers.DateUtil
import java.util.Date

/** Reads the calendar dates the backend sends in filter options, e.g. "2021-03-14". */
class DateParsing {
    companion object {
        /** The date, or null when the text is not a date of that form. */
        fun parseDate(text: String): Date? =
            DateUtil.INSTANCE.parseWithFormat(text, DateUtil.DateFormatType.DATE_ONLY)
    }
}
