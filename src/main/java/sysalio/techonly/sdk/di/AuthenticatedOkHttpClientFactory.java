/*
 * Builds an OkHttpClient for Dagger. Each get() call takes the header interceptor, error
 * interceptor, Chuck interceptor, token authenticator and debug flag from their providers. It
 * hands them, with the held NetworkModule, to NetworkModule.createAuthenticatedOkHttpClient. No
 * built client is kept, so every get() call runs that module method again with freshly resolved
 * values.
 */
package sysalio.techonly.sdk.di;

import okhttp3.OkHttpClient;
import sysalio.techonly.sdk.network.ErrorResponseInterceptor;
import sysalio.techonly.sdk.network.HeaderInterceptor;
import sysalio.techonly.sdk.network.TokenAuthenticator;

public final class AuthenticatedOkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
  private final NetworkModule module;

  private final javax.inject.Provider<HeaderInterceptor> headersProvider;

  private final javax.inject.Provider<ErrorResponseInterceptor> toolsErrorProvider;

  private final javax.inject.Provider<com.readystatesoftware.chuck.ChuckInterceptor> chuckProvider;

  private final javax.inject.Provider<TokenAuthenticator> authenticatorProvider;

  /**
   * Unboxed to a primitive boolean when get() passes it on, so a provider that yields null makes
   * get() throw NullPointerException before the module is reached.
   */
  private final javax.inject.Provider<Boolean> debugProvider;

  /**
   * Only stores the module and providers; none of the providers is queried until get() runs.
   */
  public AuthenticatedOkHttpClientFactory(NetworkModule module,
      javax.inject.Provider<HeaderInterceptor> headersProvider,
      javax.inject.Provider<ErrorResponseInterceptor> toolsErrorProvider,
      javax.inject.Provider<com.readystatesoftware.chuck.ChuckInterceptor> chuckProvider,
      javax.inject.Provider<TokenAuthenticator> authenticatorProvider, javax.inject.Provider<Boolean> debugProvider) {
    this.module = module;
    this.headersProvider = headersProvider;
    this.toolsErrorProvider = toolsErrorProvider;
    this.chuckProvider = chuckProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.debugProvider = debugProvider;
  }

  @Override
  public OkHttpClient get() {
    // All five providers are queried before the module looks at the debug flag. A ChuckInterceptor
    // is therefore obtained even when the flag is false and the interceptor ends up left out of
    // the client.
    return provideAuthenticatedOkHttpClient(module, headersProvider.get(), toolsErrorProvider.get(), chuckProvider.get(), authenticatorProvider.get(), debugProvider.get());
  }

  /**
   * Static equivalent of the constructor, for callers that want a factory without naming the
   * class's constructor.
   */
  public static AuthenticatedOkHttpClientFactory create(NetworkModule module,
      javax.inject.Provider<HeaderInterceptor> headersProvider,
      javax.inject.Provider<ErrorResponseInterceptor> toolsErrorProvider,
      javax.inject.Provider<com.readystatesoftware.chuck.ChuckInterceptor> chuckProvider,
      javax.inject.Provider<TokenAuthenticator> authenticatorProvider, javax.inject.Provider<Boolean> debugProvider) {
    return new AuthenticatedOkHttpClientFactory(module, headersProvider, toolsErrorProvider, chuckProvider, authenticatorProvider, debugProvider);
  }

  /**
   * Static so the same construction can run without a factory instance, taking already resolved
   * values instead of providers.
   */
  public static OkHttpClient provideAuthenticatedOkHttpClient(
      NetworkModule instance, HeaderInterceptor headersInterceptor,
      ErrorResponseInterceptor mToolsErrorResponseInterceptor,
      com.readystatesoftware.chuck.ChuckInterceptor chuckInterceptor, TokenAuthenticator headersAuthenticator,
      boolean debug) {
    return sysalio.techonly.sdk.td.f.c(instance.createAuthenticatedOkHttpClient(headersInterceptor, mToolsErrorResponseInterceptor, chuckInterceptor, headersAuthenticator, debug), "Cannot return null from a non-@Nullable @Provides method");
  }
}
