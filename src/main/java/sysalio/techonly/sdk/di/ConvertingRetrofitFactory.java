/*
 * Builds a Retrofit instance whose converter chain starts with FieldConverterFactory. Each get()
 * call resolves the base URL, an OkHttpClient and a Gson from their providers and hands them to
 * NetworkModule.createConvertingRetrofit. Nothing is cached, so every call builds another
 * Retrofit.
 */
package sysalio.techonly.sdk.di;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ConvertingRetrofitFactory implements dagger.internal.Factory<Retrofit> {
  private final NetworkModule module;

  private final javax.inject.Provider<String> baseUrlProvider;

  /**
   * Typed only as OkHttpClient, so the factory accepts either the plain or the authenticated
   * client; which one arrives depends on how this provider is bound.
   */
  private final javax.inject.Provider<OkHttpClient> okHttpProvider;

  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  public ConvertingRetrofitFactory(NetworkModule module, javax.inject.Provider<String> baseUrlProvider,
      javax.inject.Provider<OkHttpClient> okHttpProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpProvider = okHttpProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // A base URL that Retrofit cannot parse, or whose path lacks a trailing slash, makes the
    // module call throw IllegalArgumentException here.
    return provideConvertingRetrofit(module, baseUrlProvider.get(), okHttpProvider.get(), gsonProvider.get());
  }

  public static ConvertingRetrofitFactory create(NetworkModule module,
      javax.inject.Provider<String> baseUrlProvider, javax.inject.Provider<OkHttpClient> okHttpProvider,
      javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    return new ConvertingRetrofitFactory(module, baseUrlProvider, okHttpProvider, gsonProvider);
  }

  public static Retrofit provideConvertingRetrofit(
      NetworkModule instance, String baseUrl, OkHttpClient okHttpClient,
      com.google.gson.Gson gson) {
    return sysalio.techonly.sdk.td.f.c(instance.createConvertingRetrofit(baseUrl, okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
