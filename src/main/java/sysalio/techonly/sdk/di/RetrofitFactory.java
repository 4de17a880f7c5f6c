package sysalio.techonly.sdk.di;

import sysalio.techonly.sdk.cg.c0;
import sysalio.techonly.sdk.hh.s;

/**
 * Each get() reads the base URL, the client and the gson object, then builds a new instance
 * through createRetrofit.
 */
public final class RetrofitFactory implements sysalio.techonly.sdk.td.c<s> {
  private final NetworkModule module;

  private final sysalio.techonly.sdk.ze.a<String> baseUrlProvider;

  private final sysalio.techonly.sdk.ze.a<c0> okHttpProvider;

  private final sysalio.techonly.sdk.ze.a<sysalio.techonly.sdk.q7.f> gsonProvider;

  public RetrofitFactory(NetworkModule module, sysalio.techonly.sdk.ze.a<String> baseUrlProvider,
      sysalio.techonly.sdk.ze.a<c0> okHttpProvider, sysalio.techonly.sdk.ze.a<sysalio.techonly.sdk.q7.f> gsonProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpProvider = okHttpProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public s get() {
    // The providers are read in a fixed order: base URL, client, then gson. Each value comes from
    // its provider on every call, not from a stored copy.
    return provideRetrofit(module, baseUrlProvider.get(), okHttpProvider.get(), gsonProvider.get());
  }

  public static RetrofitFactory create(NetworkModule module, sysalio.techonly.sdk.ze.a<String> baseUrlProvider,
      sysalio.techonly.sdk.ze.a<c0> okHttpProvider, sysalio.techonly.sdk.ze.a<sysalio.techonly.sdk.q7.f> gsonProvider) {
    return new RetrofitFactory(module, baseUrlProvider, okHttpProvider, gsonProvider);
  }

  public static s provideRetrofit(NetworkModule instance,
      String baseUrl, c0 okHttpClient, sysalio.techonly.sdk.q7.f gson) {
    // The message states that createRetrofit may not return null.
    return sysalio.techonly.sdk.td.f.c(instance.createRetrofit(baseUrl, okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
