/*
 * Shared singleton that boxes BluetoothModule's fixed timeout value, 23, into an Integer on every
 * get.
 */
package sysalio.techonly.sdk.bluetooth;

public final class TimeoutFactory
  implements sysalio.techonly.sdk.i1.c<Integer> {
  private static final TimeoutFactory INSTANCE = new TimeoutFactory();
  
  public static TimeoutFactory getInstance() {
    return INSTANCE;
  }
  
  @Override
  public Integer get() {
    return Integer.valueOf(BluetoothModule.getTimeout());
  }
}
