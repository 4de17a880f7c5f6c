/*
 * Creates a new CharacteristicDescriber on each get, wrapping whatever PropertyFlags the injected
 * provider returns at that moment.
 */
package sysalio.techonly.sdk.bluetooth;

import sysalio.techonly.sdk.bluetooth2.PropertyFlags;

public final class CharacteristicDescriberFactory
  implements sysalio.techonly.sdk.i1.c<CharacteristicDescriber> {
  private final sysalio.techonly.sdk.j1.a<PropertyFlags> describerProvider;
  
  public CharacteristicDescriberFactory(sysalio.techonly.sdk.j1.a<PropertyFlags> describerProvider) {
    this.describerProvider = describerProvider;
  }
  
  @Override
  public CharacteristicDescriber get() {
    return new CharacteristicDescriber(this.describerProvider.get());
  }
  
  /**
   * Does the same as calling the constructor with this provider.
   */
  public static CharacteristicDescriberFactory create(sysalio.techonly.sdk.j1.a<PropertyFlags> describerProvider) {
    return new CharacteristicDescriberFactory(describerProvider);
  }
}
