/*
 * Optionally sleeps before stopping the Logback context through ContextShutdownHook.stop.
 */
package sysalio.techonly.sdk.shutdown;

import sysalio.techonly.sdk.o4.f;

public class DelayedShutdownHook extends ContextShutdownHook {
  public static final f ZERO_DELAY = f.c((double)0);

  private f sleepDuration = ZERO_DELAY;

  @Override
  public void run() {
    // The value is used as a millisecond count for Thread.sleep, and only a positive value causes
    // a sleep.
    if (this.sleepDuration.f() > 0L) {
      this.C("Sleeping for " + this.sleepDuration);

      try {
        Thread.sleep(this.sleepDuration.f());
      } catch (InterruptedException ignored) {
      }
    }

    // Runs even when an interrupt ends the sleep early, because the exception is caught above.
    super.stop();
  }
}
