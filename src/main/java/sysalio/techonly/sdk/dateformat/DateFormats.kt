package sysalio.techonly.sdk.dateformat

import sysalio.techonly.sdk.helpers.DateUtil
import java.util.Date

/** Writes calendar dates in the form the backend takes in filter requests, e.g. "2021-03-14". */
object DateFormats {
    @JvmStatic
    fun formatDate(date: Date): String =
        DateUtil.INSTANCE.formatDate(date, DateUtil.DateFormatType.DATE_ONLY, null)
}
