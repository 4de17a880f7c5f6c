/*
 * Assigns the given FileLogger to the fragment's fileLoggingTree field, so the fragment's logger
 * is supplied from outside.
 */
package sysalio.techonly.sdk.activebooking2;

import sysalio.techonly.sdk.logging2.FileLogger;

public final class BookingTimerInjector {

  public static void injectBooking(ActiveBookingOverviewFragment abofragment, FileLogger fileLoggerBOF) {
    abofragment.fileLoggingTree = fileLoggerBOF;
  }
}
