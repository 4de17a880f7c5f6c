package sysalio.techonly.sdk.di;

import sysalio.techonly.sdk.cg.c0;
import sysalio.techonly.sdk.network.HeaderInterceptor;

/**
 * Its constructor and parameter order (chuck, debug, headers) differ from
 * AuthenticatedOkHttpClientFactory. Match by position when wiring.
 */
public final class OkHttpClientFactory implements sysalio.techonly.sdk.td.c<c0> {
  private final NetworkModule module;

  private final sysalio.techonly.sdk.ze.a<sysalio.techonly.sdk.qd.b> chuckProvider;

  private final sysalio.techonly.sdk.ze.a<Boolean> debugProvider;

  private final sysalio.techonly.sdk.ze.a<HeaderInterceptor> headersProvider;

  public OkHttpClientFactory(NetworkModule module, sysalio.techonly.sdk.ze.a<sysalio.techonly.sdk.qd.b> chuckProvider,
      sysalio.techonly.sdk.ze.a<Boolean> debugProvider, sysalio.techonly.sdk.ze.a<HeaderInterceptor> headersProvider) {
    this.module = module;
    this.chuckProvider = chuckProvider;
    this.debugProvider = debugProvider;
    this.headersProvider = headersProvider;
  }

  @Override
  public c0 get() {
    // The chuck provider is read before the debug flag, so it is used even when debug is false. A
    // null Boolean throws on unboxing.
    return provideOkHttpClient(module, chuckProvider.get(), debugProvider.get(), headersProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module,
      sysalio.techonly.sdk.ze.a<sysalio.techonly.sdk.qd.b> chuckProvider, sysalio.techonly.sdk.ze.a<Boolean> debugProvider,
      sysalio.techonly.sdk.ze.a<HeaderInterceptor> headersProvider) {
    return new OkHttpClientFactory(module, chuckProvider, debugProvider, headersProvider);
  }

  public static c0 provideOkHttpClient(
      NetworkModule instance, sysalio.techonly.sdk.qd.b chuckInterceptor, boolean debug,
      HeaderInterceptor mToolsHeadersInterceptor) {
    // The message states that createOkHttpClient may not return null.
    return sysalio.techonly.sdk.td.f.c(instance.createOkHttpClient(chuckInterceptor, debug, mToolsHeadersInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
