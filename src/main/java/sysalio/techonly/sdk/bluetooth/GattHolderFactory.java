/*
 * Shares one factory instance whose get creates a new, empty GattHolder on each call, so holders
 * are never shared between calls.
 */
package sysalio.techonly.sdk.bluetooth;

public final class GattHolderFactory
  implements sysalio.techonly.sdk.i1.c<GattHolder> {
  private static final GattHolderFactory INSTANCE = new GattHolderFactory();
  
  public static GattHolderFactory getInstance() {
    return INSTANCE;
  }
  
  @Override
  public GattHolder get() {
    return new GattHolder();
  }
}
