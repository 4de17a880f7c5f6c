package sysalio.techonly.sdk.providers2;

import sysalio.techonly.sdk.directions.DirectionsApi;
import sysalio.techonly.sdk.network.HeaderInterceptor;
import sysalio.techonly.sdk.reactive.u;

/**
 * Supplies a DirectionsApi. Nothing is cached here, so every get() has the module build a new HTTP
 * client and retrofit instance.
 */
public final class DirectionsApiFactory implements sysalio.techonly.sdk.td.c<DirectionsApi> {
  private final MapsServicesModule module;

  private final sysalio.techonly.sdk.ze.a<HeaderInterceptor> headersInterceptorProvider;

  private final sysalio.techonly.sdk.ze.a<sysalio.techonly.sdk.qd.b> chuckInterceptorProvider;

  private final sysalio.techonly.sdk.ze.a<u> networkSchedulerProvider;

  private final sysalio.techonly.sdk.ze.a<String> baseUrlProvider;

  public DirectionsApiFactory(MapsServicesModule module,
      sysalio.techonly.sdk.ze.a<HeaderInterceptor> headersInterceptorProvider,
      sysalio.techonly.sdk.ze.a<sysalio.techonly.sdk.qd.b> chuckInterceptorProvider,
      sysalio.techonly.sdk.ze.a<u> networkSchedulerProvider,
      sysalio.techonly.sdk.ze.a<String> baseUrlProvider) {
    this.module = module;
    this.headersInterceptorProvider = headersInterceptorProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public DirectionsApi get() {
    // All four providers are read on each call, in argument order, before the module runs.
    return provideDirectionsApi(module, headersInterceptorProvider.get(), chuckInterceptorProvider.get(), networkSchedulerProvider.get(), baseUrlProvider.get());
  }

  public static DirectionsApiFactory create(MapsServicesModule module,
      sysalio.techonly.sdk.ze.a<HeaderInterceptor> headersInterceptorProvider,
      sysalio.techonly.sdk.ze.a<sysalio.techonly.sdk.qd.b> chuckInterceptorProvider,
      sysalio.techonly.sdk.ze.a<u> networkSchedulerProvider,
      sysalio.techonly.sdk.ze.a<String> baseUrlProvider) {
    return new DirectionsApiFactory(module, headersInterceptorProvider, chuckInterceptorProvider, networkSchedulerProvider, baseUrlProvider);
  }

  /**
   * Can be called without a factory instance, using values that are already resolved. The result
   * is checked before it is returned, as in the other providers.
   */
  public static DirectionsApi provideDirectionsApi(MapsServicesModule module,
      HeaderInterceptor headersInterceptor, sysalio.techonly.sdk.qd.b chuckInterceptor, u networkScheduler,
      String googleDirectionApiProxyBaseURL) {
    DirectionsApi directionsApi = module.provideDirectionsApi(headersInterceptor, chuckInterceptor, networkScheduler, googleDirectionApiProxyBaseURL);
    sysalio.techonly.sdk.td.f.c(directionsApi, "Cannot return null from a non-@Nullable @Provides method");
    return directionsApi;
  }
}
