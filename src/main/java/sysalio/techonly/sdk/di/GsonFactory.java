package sysalio.techonly.sdk.di;

/**
 * Needs no provider; every get() asks the module for a newly configured object.
 */
public final class GsonFactory implements sysalio.techonly.sdk.td.c<sysalio.techonly.sdk.q7.f> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public sysalio.techonly.sdk.q7.f get() {
    return provideGson(module);
  }

  public static GsonFactory create(NetworkModule module) {
    return new GsonFactory(module);
  }

  /**
   * The message states that createGson may not return null.
   */
  public static sysalio.techonly.sdk.q7.f provideGson(NetworkModule instance) {
    return sysalio.techonly.sdk.td.f.c(instance.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
