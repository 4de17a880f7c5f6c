/*
 * A Dagger factory that builds a new BookingStorage on each get(). It pulls the AppConfig and Gson
 * from their providers at that moment rather than when the factory is made. The static create
 * method only wraps the constructor.
 */
package sysalio.techonly.sdk.livedatastore;

import sysalio.techonly.sdk.config.AppConfig;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookingStorageFactory implements Factory<BookingStorage> {
  private final Provider<AppConfig> sharedPrefsProvider;

  private final Provider<Gson> serializingGsonProvider;

  public BookingStorageFactory(Provider<AppConfig> provider, Provider<Gson> provider2) {
            this.sharedPrefsProvider = provider;
            this.serializingGsonProvider = provider2;
  }

  @Override
  public BookingStorage get() {
            return new BookingStorage(this.sharedPrefsProvider.get(), this.serializingGsonProvider.get());
  }

  public static BookingStorageFactory create(Provider<AppConfig> provider, Provider<Gson> provider2) {
            return new BookingStorageFactory(provider, provider2);
  }
}
