/*
 * Shared singleton whose get builds a new PropertyFlags from the seven constants in
 * BluetoothModule.defaultPropertyMask on every call, then passes it to the non-null check.
 */
package sysalio.techonly.sdk.bluetooth;

import sysalio.techonly.sdk.bluetooth2.PropertyFlags;

public final class PropertyMaskFactory
  implements sysalio.techonly.sdk.i1.c<PropertyFlags> {
  private static final PropertyMaskFactory INSTANCE = new PropertyMaskFactory();
  
  public static PropertyMaskFactory getInstance() {
    return INSTANCE;
  }
  
  @Override
  public PropertyFlags get() {
    PropertyFlags propertyFlags = BluetoothModule.defaultPropertyMask();
    sysalio.techonly.sdk.i1.e.b(propertyFlags, "Cannot return null from a non-@Nullable @Provides method");
    return propertyFlags;
  }
}
