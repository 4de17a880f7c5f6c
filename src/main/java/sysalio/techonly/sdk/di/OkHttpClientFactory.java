/*
 * Builds the plain OkHttpClient for Dagger. get() resolves the Chuck interceptor, debug flag and
 * header interceptor and passes them to NetworkModule.createOkHttpClient, whose client has no
 * authenticator and no explicit timeouts. The argument order here (Chuck, flag, headers) follows
 * that module method and differs from AuthenticatedOkHttpClientFactory's.
 */
package sysalio.techonly.sdk.di;

import okhttp3.OkHttpClient;
import sysalio.techonly.sdk.network.HeaderInterceptor;

public final class OkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
  private final NetworkModule module;

  private final javax.inject.Provider<com.readystatesoftware.chuck.ChuckInterceptor> chuckProvider;

  /**
   * Unboxed in get(), so a null from this provider throws NullPointerException before the module
   * method is reached.
   */
  private final javax.inject.Provider<Boolean> debugProvider;

  private final javax.inject.Provider<HeaderInterceptor> headersProvider;

  public OkHttpClientFactory(NetworkModule module, javax.inject.Provider<com.readystatesoftware.chuck.ChuckInterceptor> chuckProvider,
      javax.inject.Provider<Boolean> debugProvider, javax.inject.Provider<HeaderInterceptor> headersProvider) {
    this.module = module;
    this.chuckProvider = chuckProvider;
    this.debugProvider = debugProvider;
    this.headersProvider = headersProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Chuck provider is queried on every call, so an interceptor is obtained even when the
    // flag turns out false and it is left out of the client.
    return provideOkHttpClient(module, chuckProvider.get(), debugProvider.get(), headersProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module,
      javax.inject.Provider<com.readystatesoftware.chuck.ChuckInterceptor> chuckProvider, javax.inject.Provider<Boolean> debugProvider,
      javax.inject.Provider<HeaderInterceptor> headersProvider) {
    return new OkHttpClientFactory(module, chuckProvider, debugProvider, headersProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      NetworkModule instance, com.readystatesoftware.chuck.ChuckInterceptor chuckInterceptor, boolean debug,
      HeaderInterceptor mToolsHeadersInterceptor) {
    return sysalio.techonly.sdk.td.f.c(instance.createOkHttpClient(chuckInterceptor, debug, mToolsHeadersInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
