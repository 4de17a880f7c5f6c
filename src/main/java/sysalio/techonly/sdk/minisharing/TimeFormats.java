/*
 * Holds one shared hour-and-minute formatter, created once in the private constructor and reached
 * through INSTANCE; formatDisplayTime uses it as its default.
 */
package sysalio.techonly.sdk.minisharing;

import sysalio.techonly.sdk.mf.Intrinsics;

import java.time.format.DateTimeFormatter;

public final class TimeFormats {
  public static final TimeFormats INSTANCE = new TimeFormats();

  private final DateTimeFormatter hourMinuteFormatter;

  public final DateTimeFormatter getHourMinuteFormatter() {
    return this.hourMinuteFormatter;
  }

  private TimeFormats() {
    // HH is the 24-hour field, so a time of 14:05 formats as "14:05", not "02:05".
    DateTimeFormatter hourMinuteFormat = DateTimeFormatter.ofPattern("HH:mm");
    Intrinsics.checkNotNullExpressionValue(hourMinuteFormat, "DateTimeFormatter.ofPattern(\"HH:mm\")");
    this.hourMinuteFormatter = hourMinuteFormat;
  }
}
