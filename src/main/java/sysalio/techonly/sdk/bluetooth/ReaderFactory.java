/*
 * Creates a new LoggingCharacteristicReader on each get, wrapping the CharacteristicDescriber from
 * the injected provider. Its type matches the logging provider that CharacteristicReaderFactory
 * expects.
 */
package sysalio.techonly.sdk.bluetooth;

public final class ReaderFactory
  implements sysalio.techonly.sdk.i1.c<LoggingCharacteristicReader> {
  private final sysalio.techonly.sdk.j1.a<CharacteristicDescriber> readerProvider;
  
  public ReaderFactory(sysalio.techonly.sdk.j1.a<CharacteristicDescriber> readerProvider) {
    this.readerProvider = readerProvider;
  }
  
  @Override
  public LoggingCharacteristicReader get() {
    return new LoggingCharacteristicReader(this.readerProvider.get());
  }
  
  public static ReaderFactory create(sysalio.techonly.sdk.j1.a<CharacteristicDescriber> readerProvider) {
    return new ReaderFactory(readerProvider);
  }
}
