/*
 * Dagger factory that yields a RouteProvider from a MapsServicesModule and four injected
 * providers. Each get call pulls the header interceptor, the Chuck interceptor, the scheduler and
 * the base URL from their providers, in that order. It hands them to the static
 * provideDirectionsApi, which delegates to the module. Nothing is cached here, so every get call
 * asks each provider again and leads the module to build a new HTTP client, Retrofit instance and
 * repository.
 */
package sysalio.techonly.sdk.providers2;

import sysalio.techonly.sdk.route.RouteProvider;
import sysalio.techonly.sdk.network.HeaderInterceptor;
import sysalio.techonly.sdk.reactive.u;

public final class DirectionsApiFactory implements dagger.internal.Factory<RouteProvider> {
  private final MapsServicesModule module;

  private final javax.inject.Provider<HeaderInterceptor> headersInterceptorProvider;

  private final javax.inject.Provider<com.readystatesoftware.chuck.ChuckInterceptor> chuckInterceptorProvider;

  private final javax.inject.Provider<u> networkSchedulerProvider;

  private final javax.inject.Provider<String> baseUrlProvider;

  public DirectionsApiFactory(MapsServicesModule module,
      javax.inject.Provider<HeaderInterceptor> headersInterceptorProvider,
      javax.inject.Provider<com.readystatesoftware.chuck.ChuckInterceptor> chuckInterceptorProvider,
      javax.inject.Provider<u> networkSchedulerProvider,
      javax.inject.Provider<String> baseUrlProvider) {
    this.module = module;
    this.headersInterceptorProvider = headersInterceptorProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public RouteProvider get() {
    // The dependencies are resolved when get runs, not when the factory is constructed, so later
    // changes in what a provider returns take effect on the next call.
    return provideDirectionsApi(module, headersInterceptorProvider.get(), chuckInterceptorProvider.get(), networkSchedulerProvider.get(), baseUrlProvider.get());
  }

  /**
   * Static creation path with the same arguments and result as calling the constructor directly.
   */
  public static DirectionsApiFactory create(MapsServicesModule module,
      javax.inject.Provider<HeaderInterceptor> headersInterceptorProvider,
      javax.inject.Provider<com.readystatesoftware.chuck.ChuckInterceptor> chuckInterceptorProvider,
      javax.inject.Provider<u> networkSchedulerProvider,
      javax.inject.Provider<String> baseUrlProvider) {
    return new DirectionsApiFactory(module, headersInterceptorProvider, chuckInterceptorProvider, networkSchedulerProvider, baseUrlProvider);
  }

  /**
   * Can be called directly with already resolved arguments, skipping the Provider fields; it
   * returns the very instance the module produced.
   */
  public static RouteProvider provideDirectionsApi(MapsServicesModule module,
      HeaderInterceptor headersInterceptor, com.readystatesoftware.chuck.ChuckInterceptor chuckInterceptor, u networkScheduler,
      String googleDirectionApiProxyBaseURL) {
    RouteProvider directionsApi = module.provideDirectionsApi(headersInterceptor, chuckInterceptor, networkScheduler, googleDirectionApiProxyBaseURL);
    sysalio.techonly.sdk.td.f.c(directionsApi, "Cannot return null from a non-@Nullable @Provides method");
    return directionsApi;
  }
}
