/*
 * Builds the HeaderInterceptor for Dagger. get() resolves two strings, a client name and a client
 * version, and passes them to NetworkModule.createHeadersInterceptor. That method also reads the
 * default Locale at the moment it runs, so each call can see a different locale.
 */
package sysalio.techonly.sdk.di;

import sysalio.techonly.sdk.network.HeaderInterceptor;

public final class HeadersInterceptorFactory implements dagger.internal.Factory<HeaderInterceptor> {
  private final NetworkModule module;

  /**
   * Passed first, before the version, to match the parameter order of createHeadersInterceptor.
   * Both values are plain Strings, so swapping the two providers would still compile but would
   * swap name and version.
   */
  private final javax.inject.Provider<String> clientNameProvider;

  private final javax.inject.Provider<String> clientVersionProvider;

  public HeadersInterceptorFactory(NetworkModule module, javax.inject.Provider<String> clientNameProvider,
      javax.inject.Provider<String> clientVersionProvider) {
    this.module = module;
    this.clientNameProvider = clientNameProvider;
    this.clientVersionProvider = clientVersionProvider;
  }

  @Override
  public HeaderInterceptor get() {
    return provideHeadersInterceptor(module, clientNameProvider.get(), clientVersionProvider.get());
  }

  public static HeadersInterceptorFactory create(NetworkModule module,
      javax.inject.Provider<String> clientNameProvider, javax.inject.Provider<String> clientVersionProvider) {
    return new HeadersInterceptorFactory(module, clientNameProvider, clientVersionProvider);
  }

  public static HeaderInterceptor provideHeadersInterceptor(NetworkModule instance,
      String clientName, String clientVersion) {
    return sysalio.techonly.sdk.td.f.c(instance.createHeadersInterceptor(clientName, clientVersion), "Cannot return null from a non-@Nullable @Provides method");
  }
}
