/*
 * Callback that ScheduledTimeout runs when its timeout expires or scheduling fails.
 */
package sysalio.techonly.sdk.timeout;

public interface TimeoutListener {

  void onTimeout();
}
