/*
 * Shared singleton that boxes BluetoothModule's fixed retry count, 3, into an Integer on each get.
 */
package sysalio.techonly.sdk.bluetooth;

public final class RetryCountFactory
  implements sysalio.techonly.sdk.i1.c<Integer> {
  private static final RetryCountFactory INSTANCE = new RetryCountFactory();
  
  public static RetryCountFactory getInstance() {
    return INSTANCE;
  }
  
  @Override
  public Integer get() {
    return Integer.valueOf(BluetoothModule.getRetryCount());
  }
}
