/*
 * Builds the Retrofit instance with the short converter chain, one factory built from Gson. Each
 * get() call resolves the base URL, OkHttpClient and Gson and passes them to
 * NetworkModule.createRetrofit. Its fields and inputs match ConvertingRetrofitFactory's; only the
 * module method differs. The two bindings therefore yield the same Retrofit type with different
 * converter chains.
 */
package sysalio.techonly.sdk.di;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements dagger.internal.Factory<Retrofit> {
  private final NetworkModule module;

  private final javax.inject.Provider<String> baseUrlProvider;

  private final javax.inject.Provider<OkHttpClient> okHttpProvider;

  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  public RetrofitFactory(NetworkModule module, javax.inject.Provider<String> baseUrlProvider,
      javax.inject.Provider<OkHttpClient> okHttpProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpProvider = okHttpProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Every call builds a new Retrofit around whichever OkHttpClient the provider returns at that
    // time.
    return provideRetrofit(module, baseUrlProvider.get(), okHttpProvider.get(), gsonProvider.get());
  }

  public static RetrofitFactory create(NetworkModule module, javax.inject.Provider<String> baseUrlProvider,
      javax.inject.Provider<OkHttpClient> okHttpProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    return new RetrofitFactory(module, baseUrlProvider, okHttpProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance,
      String baseUrl, OkHttpClient okHttpClient, com.google.gson.Gson gson) {
    return sysalio.techonly.sdk.td.f.c(instance.createRetrofit(baseUrl, okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
