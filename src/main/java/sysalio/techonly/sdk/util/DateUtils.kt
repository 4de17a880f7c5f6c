package sysalio.techonly.sdk.util

import sysalio.techonly.sdk.helpers.DateUtil
import java.util.Date

/** Dates kept as epoch milliseconds (e.g. by date pickers), turned into Dates and display text. */
object DateUtils {
    /** The display formats; each is the DateUtil format of the same name. */
    enum class Format(val type: DateUtil.DateFormatType) {
        MONTH_DAY_YEAR(DateUtil.DateFormatType.MONTH_DAY_YEAR)
    }

    /** The date of the given milliseconds; no date yet means now. */
    fun toDate(millis: Long?): Date = Date(millis ?: System.currentTimeMillis())

    /** The date in the given format, in the device's time zone; no date gives "". */
    fun format(millis: Long?, format: Format): String =
        if (millis == null) "" else DateUtil.INSTANCE.formatDate(Date(millis), format.type, null)
}
