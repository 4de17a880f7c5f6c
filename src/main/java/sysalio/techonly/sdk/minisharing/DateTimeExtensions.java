/*
 * Converts between java.time values, java.util.Date and the ThreeTen backport types, and formats
 * or parses times of day. Date conversions go through epoch milliseconds in the device's default
 * zone. A round trip through toDate and toLocalDateTime therefore returns the same wall-clock time
 * while that zone is unchanged, with sub-millisecond parts dropped. The exception is a
 * daylight-saving gap, where atZone moves the time forward.
 */
package sysalio.techonly.sdk.minisharing;

import sysalio.techonly.sdk.mf.Intrinsics;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.Date;

public final class DateTimeExtensions {

  /**
   * For a local time that falls in a daylight-saving gap, atZone moves it forward by the length of
   * the gap; in an overlap it uses the earlier offset.
   */
  public static final Date toDate(LocalDateTime $this$toDate) {
    Intrinsics.checkNotNullParameter($this$toDate, "$this$toDate");
    return new Date($this$toDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
  }

  /**
   * When bit 1 of n is set, no formatter was passed, so the shared HH:mm formatter is used; object
   * is unused.
   */
  public static String formatDisplayTime$default(LocalTime localTime, DateTimeFormatter dateTimeFormatter, int n, Object object) {
    if ((n & 1) != 0) {
      dateTimeFormatter = TimeFormats.INSTANCE.getHourMinuteFormatter();
    }

    return formatDisplayTime(localTime, dateTimeFormatter);
  }

  /**
   * With the default formatter, 9:05 gives "09:05" and 14:30:59 gives "14:30", because seconds are
   * not part of the pattern.
   */
  public static final String formatDisplayTime(LocalTime $this$toDisplayTime, DateTimeFormatter formatter) {
    Intrinsics.checkNotNullParameter($this$toDisplayTime, "$this$toDisplayTime");
    Intrinsics.checkNotNullParameter(formatter, "formatter");
    String text = $this$toDisplayTime.format(formatter);
    Intrinsics.checkNotNullExpressionValue(text, "this.format(formatter)");
    return text;
  }

  public static final LocalDateTime toLocalDateTime(Date $this$toLocalDateTime) {
    Intrinsics.checkNotNullParameter($this$toLocalDateTime, "$this$toLocalDateTime");
    LocalDateTime dateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli($this$toLocalDateTime.getTime()), ZoneId.systemDefault());
    Intrinsics.checkNotNullExpressionValue(dateTime, "LocalDateTime.ofInstant(…, ZoneId.systemDefault())");
    return dateTime;
  }

  /**
   * ISO_TIME accepts forms such as "14:30", "14:30:15.5" and an optional offset as in
   * "14:30+01:00", whose offset is dropped from the LocalTime; any other text throws
   * DateTimeParseException.
   */
  public static final LocalTime getLocalTime(String $this$toLocalTime) {
    Intrinsics.checkNotNullParameter($this$toLocalTime, "$this$toLocalTime");
    LocalTime time = LocalTime.parse($this$toLocalTime, DateTimeFormatter.ISO_TIME);
    Intrinsics.checkNotNullExpressionValue(time, "LocalTime.parse(this, DateTimeFormatter.ISO_TIME)");
    return time;
  }

  /**
   * The value is rebuilt from its instant plus the zone id, so the offset is taken from the
   * instant on the target side. Nanoseconds are kept.
   */
  public static final org.threeten.bp.ZonedDateTime toThreetenZoneDateTime(ZonedDateTime $this$toThreetenZoneDateTime) {
    Intrinsics.checkNotNullParameter($this$toThreetenZoneDateTime, "$this$toThreetenZoneDateTime");
    org.threeten.bp.ZonedDateTime threetenDateTime = org.threeten.bp.ZonedDateTime.ofInstant(org.threeten.bp.Instant.ofEpochSecond($this$toThreetenZoneDateTime.toEpochSecond(), $this$toThreetenZoneDateTime.getNano()), getThreetenZoneId($this$toThreetenZoneDateTime.getZone()));
    Intrinsics.checkNotNullExpressionValue(threetenDateTime, "org.threeten.bp.ZonedDat….toThreetenZoneId()\n    )");
    return threetenDateTime;
  }

  /**
   * The zone is matched by its id string, so an id that the backport's zone rules do not know
   * makes ZoneId.of throw.
   */
  public static final org.threeten.bp.ZoneId getThreetenZoneId(ZoneId $this$toThreetenZoneId) {
    Intrinsics.checkNotNullParameter($this$toThreetenZoneId, "$this$toThreetenZoneId");
    org.threeten.bp.ZoneId threetenZoneId = org.threeten.bp.ZoneId.of($this$toThreetenZoneId.getId());
    Intrinsics.checkNotNullExpressionValue(threetenZoneId, "org.threeten.bp.ZoneId.of(this.id)");
    return threetenZoneId;
  }
}
