package sysalio.techonly.sdk.timeout;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.util.Calendar;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Wraps a ScheduledTimeout. Every getter casts state to ScheduledTimeout, so any other
 * TimeoutState makes them throw ClassCastException.
 */
public class TimeoutTimer implements TimeoutControl {

  public static final DebugLogger logger = DebugLogger.getLogger(TimeoutTimer.class);

  public final TimeoutState state;

  public TimeoutTimer(TimeoutState state) {
    this.state = state;
  }

  /**
   * Built with no listener, so expiry only sets the remaining time to zero and notifies nobody.
   */
  public static TimeoutTimer create(long timeoutInMillis, long defaultTimeoutInMillis) {
    TimeoutState state = new ScheduledTimeout(timeoutInMillis, defaultTimeoutInMillis, null);
    return new TimeoutTimer(state);
  }

  /**
   * Example: timeout 5000 and remaining 1200 give 3800. Remaining time changes only on stop or
   * expiry, so a running period is not counted yet.
   */
  public long getElapsedTime() {
    return ((ScheduledTimeout) state).timeoutMillis - getRemainingTime();
  }

  public long getRemainingTime() {
    return ((ScheduledTimeout) state).remainingMillis.get();
  }

  public boolean hasRemainingTime() {
    return ((ScheduledTimeout) state).remainingMillis.get() > 0L;
  }

  /**
   * Cancels the running timeout task and keeps the time that was not used yet as remaining time.
   */
  public void stop() {
    ScheduledTimeout timeout = (ScheduledTimeout) state;
    ScheduledFuture<?> task = timeout.task;
    // A null task means nothing was scheduled. A cancelled task means it was already stopped. In
    // both cases the remaining time is left unchanged.
    if (task == null || task.isCancelled()) {
      ScheduledTimeout.logger.debug("No ongoing task. Ignoring call.");
    } else {
      timeout.task.cancel(true);
      if (timeout.startTime == null) {
        ScheduledTimeout.logger.debug("No ongoing task. Ignoring call.");
      } else {
        long elapsed = Calendar.getInstance().getTimeInMillis() - timeout.startTime.get();
        // Example: remaining 3000 and 1000 ms since start leave 2000. A negative elapsed time, or
        // one that covers the whole remainder, counts as used up, so remaining never goes negative.
        if (elapsed >= 0L && elapsed < timeout.remainingMillis.get()) {
          AtomicLong remaining = timeout.remainingMillis;
          remaining.set(remaining.get() - elapsed);
          ScheduledTimeout.logger.debug("Stopped timeout. Set new remaining: {}",
              timeout.remainingMillis.get());
        } else {
          ScheduledTimeout.logger.debug("Stopped timeout. No remaining time left.");
          timeout.remainingMillis.set(0L);
        }
      }
    }
    // This is logged on every call, including the ignored ones.
    logger.debug("Request returned within timeout span");
  }
}
