package sysalio.techonly.sdk.di;

import sysalio.techonly.sdk.cg.c0;
import sysalio.techonly.sdk.hh.s;

/**
 * Same wiring as RetrofitFactory, but it calls createConvertingRetrofit, which registers two more
 * b(...) entries before the gson one.
 */
public final class ConvertingRetrofitFactory implements sysalio.techonly.sdk.td.c<s> {
  private final NetworkModule module;

  private final sysalio.techonly.sdk.ze.a<String> baseUrlProvider;

  private final sysalio.techonly.sdk.ze.a<c0> okHttpProvider;

  private final sysalio.techonly.sdk.ze.a<sysalio.techonly.sdk.q7.f> gsonProvider;

  public ConvertingRetrofitFactory(NetworkModule module, sysalio.techonly.sdk.ze.a<String> baseUrlProvider,
      sysalio.techonly.sdk.ze.a<c0> okHttpProvider, sysalio.techonly.sdk.ze.a<sysalio.techonly.sdk.q7.f> gsonProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpProvider = okHttpProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public s get() {
    // The base URL, client and gson providers are each read on every call, in that order.
    return provideConvertingRetrofit(module, baseUrlProvider.get(), okHttpProvider.get(), gsonProvider.get());
  }

  public static ConvertingRetrofitFactory create(NetworkModule module,
      sysalio.techonly.sdk.ze.a<String> baseUrlProvider, sysalio.techonly.sdk.ze.a<c0> okHttpProvider,
      sysalio.techonly.sdk.ze.a<sysalio.techonly.sdk.q7.f> gsonProvider) {
    return new ConvertingRetrofitFactory(module, baseUrlProvider, okHttpProvider, gsonProvider);
  }

  public static s provideConvertingRetrofit(
      NetworkModule instance, String baseUrl, c0 okHttpClient,
      sysalio.techonly.sdk.q7.f gson) {
    // The message states that createConvertingRetrofit may not return null.
    return sysalio.techonly.sdk.td.f.c(instance.createConvertingRetrofit(baseUrl, okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
