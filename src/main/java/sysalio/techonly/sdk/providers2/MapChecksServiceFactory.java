/*
 * Dagger factory that turns an injected Retrofit into a MapChecksService by way of
 * MapsServicesModule. Each get call reads the Retrofit provider afresh and routes through the
 * static provideMapChecksService, which returns whatever instance the module creates.
 */
package sysalio.techonly.sdk.providers2;

import retrofit2.Retrofit;
import sysalio.techonly.sdk.mapchecks.MapChecksService;

public final class MapChecksServiceFactory implements dagger.internal.Factory<MapChecksService> {
  private final MapsServicesModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public MapChecksServiceFactory(MapsServicesModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MapChecksService get() {
    // The Retrofit is read at call time, so each call asks the module for a new service instance.
    return provideMapChecksService(module, retrofitProvider.get());
  }

  public static MapChecksServiceFactory create(MapsServicesModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new MapChecksServiceFactory(module, retrofitProvider);
  }

  public static MapChecksService provideMapChecksService(MapsServicesModule module,
      Retrofit retrofit) {
    MapChecksService service = module.provideMapChecksService(retrofit);
    sysalio.techonly.sdk.td.f.c(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
