/*
 * Supplies a CharacteristicReader by reading a Boolean flag from one provider and passing it, with
 * the logging and fallback reader providers, to BluetoothModule.selectReader.
 */
package sysalio.techonly.sdk.bluetooth;

public final class CharacteristicReaderFactory
  implements sysalio.techonly.sdk.i1.c<CharacteristicReader> {
  /**
   * Decides the branch: true yields the logging reader and false the fallback reader.
   */
  private final sysalio.techonly.sdk.j1.a<Boolean> enabledProvider;
  
  private final sysalio.techonly.sdk.j1.a<LoggingCharacteristicReader> loggingReaderProvider;
  
  private final sysalio.techonly.sdk.j1.a<FallbackCharacteristicReader> fallbackReaderProvider;
  
  public CharacteristicReaderFactory(sysalio.techonly.sdk.j1.a<Boolean> enabledProvider, sysalio.techonly.sdk.j1.a<LoggingCharacteristicReader> loggingReaderProvider, sysalio.techonly.sdk.j1.a<FallbackCharacteristicReader> fallbackReaderProvider) {
    this.enabledProvider = enabledProvider;
    this.loggingReaderProvider = loggingReaderProvider;
    this.fallbackReaderProvider = fallbackReaderProvider;
  }
  
  @Override
  public CharacteristicReader get() {
    // The flag is unboxed with booleanValue, so a null Boolean throws NullPointerException here.
    // Because the flag is read again on every get, the chosen reader can change between calls.
    CharacteristicReader reader = BluetoothModule.selectReader(((Boolean)this
        .enabledProvider
        .get()).booleanValue(), this.loggingReaderProvider, this.fallbackReaderProvider);
    // The selected reader is handed to the check together with the non-null message before it is
    // returned.
    sysalio.techonly.sdk.i1.e.b(reader, "Cannot return null from a non-@Nullable @Provides method");
    return reader;
  }
  
  public static CharacteristicReaderFactory create(sysalio.techonly.sdk.j1.a<Boolean> enabledProvider, sysalio.techonly.sdk.j1.a<LoggingCharacteristicReader> loggingReaderProvider, sysalio.techonly.sdk.j1.a<FallbackCharacteristicReader> fallbackReaderProvider) {
    return new CharacteristicReaderFactory(enabledProvider, loggingReaderProvider, fallbackReaderProvider);
  }
}
