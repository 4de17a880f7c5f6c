package sysalio.techonly.sdk.timeout;

import sysalio.techonly.sdk.v1.ThreadPools;
import sysalio.techonly.sdk.file.TimeoutUtils;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.util.Calendar;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Tracks a time budget that can be used up over several start and stop runs. timeoutMillis keeps
 * the validated original, and remainingMillis keeps the unused part.
 */
public class ScheduledTimeout implements TimeoutState {

  public static final DebugLogger logger = DebugLogger.getLogger(ScheduledTimeout.class);

  public final ScheduledExecutorService executor;
  public final long timeoutMillis;
  public final AtomicLong remainingMillis;
  public TimeoutListener listener;
  public ScheduledFuture<?> task;
  public AtomicLong startTime;

  /**
   * Creates a timeout that informs the given listener once the timeout elapsed.
   * @param timeoutMillis The timeout to be watched
   * @param defaultTimeoutMillis The default timeout to apply if the given one is not valid
   * @param listener The listener that will be informed on timeout
   */
  public ScheduledTimeout(long timeoutMillis, long defaultTimeoutMillis, TimeoutListener listener) {
    this(timeoutMillis, defaultTimeoutMillis, ThreadPools.executor, listener);
  }

  /**
   * Sets remove-on-cancel on the passed executor, shared or not, so cancelled tasks leave its
   * queue at once.
   */
  public ScheduledTimeout(long timeoutMillis, long defaultTimeoutMillis,
      ScheduledThreadPoolExecutor executor, TimeoutListener listener) {
    // A value that TimeoutUtils rejects is replaced by the default before anything is stored.
    timeoutMillis = TimeoutUtils.validTimeoutOrDefault(timeoutMillis, defaultTimeoutMillis);

    this.timeoutMillis = timeoutMillis;
    remainingMillis = new AtomicLong(timeoutMillis);
    this.listener = listener;
    executor.setRemoveOnCancelPolicy(true);
    this.executor = executor;
  }

  /**
   * Schedules the expiry for the remaining time unless a task is already running.
   */
  public void start() {
    // A task that has completed is not cancelled, so once expiry has run, later calls are ignored
    // here.
    if (task != null && !task.isCancelled()) {
      logger.debug("There is an ongoing task. Ignoring this call.");
      return;
    }

    try {
      // The delay is the remaining time, so a restart after stop continues the budget instead of
      // starting over.
      task = executor.schedule(this::expire, remainingMillis.get(), TimeUnit.MILLISECONDS);
      // Recorded only after scheduling succeeds. stop measures elapsed time from this value.
      startTime = new AtomicLong(Calendar.getInstance().getTimeInMillis());
    } catch (Exception e) {
      logger.error("Watching the timeout failed.", e);

      logger.debug("Timed out. Inform listeners if present.");
      remainingMillis.set(0);
      if (listener != null) {
        listener.onTimeout();
      }
    }
  }

  /**
   * Runs on the executor thread when scheduled, so the listener is called there.
   */
  public final void expire() {
    logger.debug("Timed out. Inform listeners if present.");
    remainingMillis.set(0);
    if (listener != null) {
      listener.onTimeout();
    }
  }
}
