package sysalio.techonly.sdk.time

import sysalio.techonly.sdk.minisharing.TimeFormats
import java.time.LocalTime

/** The time as the time-slot pickers show it, 24-hour "HH:mm", e.g. "21:05". */
fun LocalTime.formatDisplayTime(): String = format(TimeFormats.INSTANCE.hourMinuteFormatter)

/** Reads a time shown by the pickers ("HH:mm") back. */
fun String.toLocalTime(): LocalTime = LocalTime.parse(this, TimeFormats.INSTANCE.hourMinuteFormatter)
