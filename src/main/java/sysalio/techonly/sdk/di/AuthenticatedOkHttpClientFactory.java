package sysalio.techonly.sdk.di;

import sysalio.techonly.sdk.cg.c0;
import sysalio.techonly.sdk.network.ErrorResponseInterceptor;
import sysalio.techonly.sdk.network.HeaderInterceptor;
import sysalio.techonly.sdk.network.TokenAuthenticator;

/**
 * Every get() builds a new client. All five providers are read first, left to right, before the
 * module is called.
 */
public final class AuthenticatedOkHttpClientFactory implements sysalio.techonly.sdk.td.c<c0> {
  private final NetworkModule module;

  private final sysalio.techonly.sdk.ze.a<HeaderInterceptor> headersProvider;

  private final sysalio.techonly.sdk.ze.a<ErrorResponseInterceptor> toolsErrorProvider;

  private final sysalio.techonly.sdk.ze.a<sysalio.techonly.sdk.qd.b> chuckProvider;

  private final sysalio.techonly.sdk.ze.a<TokenAuthenticator> authenticatorProvider;

  private final sysalio.techonly.sdk.ze.a<Boolean> debugProvider;

  public AuthenticatedOkHttpClientFactory(NetworkModule module,
      sysalio.techonly.sdk.ze.a<HeaderInterceptor> headersProvider,
      sysalio.techonly.sdk.ze.a<ErrorResponseInterceptor> toolsErrorProvider,
      sysalio.techonly.sdk.ze.a<sysalio.techonly.sdk.qd.b> chuckProvider,
      sysalio.techonly.sdk.ze.a<TokenAuthenticator> authenticatorProvider, sysalio.techonly.sdk.ze.a<Boolean> debugProvider) {
    this.module = module;
    this.headersProvider = headersProvider;
    this.toolsErrorProvider = toolsErrorProvider;
    this.chuckProvider = chuckProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.debugProvider = debugProvider;
  }

  @Override
  public c0 get() {
    // The chuck provider is read even when debug turns out false, so the debug interceptor is
    // still constructed. If the Boolean provider returns null, unboxing to boolean throws
    // NullPointerException.
    return provideAuthenticatedOkHttpClient(module, headersProvider.get(), toolsErrorProvider.get(), chuckProvider.get(), authenticatorProvider.get(), debugProvider.get());
  }

  public static AuthenticatedOkHttpClientFactory create(NetworkModule module,
      sysalio.techonly.sdk.ze.a<HeaderInterceptor> headersProvider,
      sysalio.techonly.sdk.ze.a<ErrorResponseInterceptor> toolsErrorProvider,
      sysalio.techonly.sdk.ze.a<sysalio.techonly.sdk.qd.b> chuckProvider,
      sysalio.techonly.sdk.ze.a<TokenAuthenticator> authenticatorProvider, sysalio.techonly.sdk.ze.a<Boolean> debugProvider) {
    return new AuthenticatedOkHttpClientFactory(module, headersProvider, toolsErrorProvider, chuckProvider, authenticatorProvider, debugProvider);
  }

  /**
   * This static form lets callers pass ready-made values without any providers. The debug flag is
   * already a primitive here.
   */
  public static c0 provideAuthenticatedOkHttpClient(
      NetworkModule instance, HeaderInterceptor headersInterceptor,
      ErrorResponseInterceptor mToolsErrorResponseInterceptor,
      sysalio.techonly.sdk.qd.b chuckInterceptor, TokenAuthenticator headersAuthenticator,
      boolean debug) {
    // The message states the rule that createAuthenticatedOkHttpClient may not return null.
    return sysalio.techonly.sdk.td.f.c(instance.createAuthenticatedOkHttpClient(headersInterceptor, mToolsErrorResponseInterceptor, chuckInterceptor, headersAuthenticator, debug), "Cannot return null from a non-@Nullable @Provides method");
  }
}
