package sysalio.techonly.sdk.providers2;

import sysalio.techonly.sdk.hh.s;
import sysalio.techonly.sdk.mapchecks.MapChecksService;

/**
 * Supplies the module's MapChecksService. Nothing is cached, so the retrofit provider is read
 * again on each get().
 */
public final class MapChecksServiceFactory implements sysalio.techonly.sdk.td.c<MapChecksService> {
  private final MapsServicesModule module;

  private final sysalio.techonly.sdk.ze.a<s> retrofitProvider;

  public MapChecksServiceFactory(MapsServicesModule module,
      sysalio.techonly.sdk.ze.a<s> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MapChecksService get() {
    return provideMapChecksService(module, retrofitProvider.get());
  }

  public static MapChecksServiceFactory create(MapsServicesModule module,
      sysalio.techonly.sdk.ze.a<s> retrofitProvider) {
    return new MapChecksServiceFactory(module, retrofitProvider);
  }

  /**
   * Can be called without a factory instance. The result goes through the same check as in the
   * other providers before it is returned.
   */
  public static MapChecksService provideMapChecksService(MapsServicesModule module,
      s retrofit) {
    MapChecksService service = module.provideMapChecksService(retrofit);
    sysalio.techonly.sdk.td.f.c(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
