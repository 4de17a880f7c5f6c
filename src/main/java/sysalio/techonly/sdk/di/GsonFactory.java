/*
 * Builds Gson for Dagger through NetworkModule.createGson, which makes a new Gson on each get()
 * call. Its field names map to lower-case underscore keys, so a field clientVersion reads and
 * writes client_version.
 */
package sysalio.techonly.sdk.di;

public final class GsonFactory implements dagger.internal.Factory<com.google.gson.Gson> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public com.google.gson.Gson get() {
    return provideGson(module);
  }

  public static GsonFactory create(NetworkModule module) {
    return new GsonFactory(module);
  }

  public static com.google.gson.Gson provideGson(NetworkModule instance) {
    return sysalio.techonly.sdk.td.f.c(instance.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
