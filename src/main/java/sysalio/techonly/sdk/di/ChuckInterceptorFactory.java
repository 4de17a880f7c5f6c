package sysalio.techonly.sdk.di;

import android.content.Context;

/**
 * Each get() reads the context provider once and builds a new interceptor through the module.
 */
public final class ChuckInterceptorFactory implements sysalio.techonly.sdk.td.c<sysalio.techonly.sdk.qd.b> {
  private final NetworkModule module;

  private final sysalio.techonly.sdk.ze.a<Context> contextProvider;

  public ChuckInterceptorFactory(NetworkModule module, sysalio.techonly.sdk.ze.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public sysalio.techonly.sdk.qd.b get() {
    return provideChuckInterceptor(module, contextProvider.get());
  }

  public static ChuckInterceptorFactory create(NetworkModule module,
      sysalio.techonly.sdk.ze.a<Context> contextProvider) {
    return new ChuckInterceptorFactory(module, contextProvider);
  }

  public static sysalio.techonly.sdk.qd.b provideChuckInterceptor(NetworkModule instance,
      Context context) {
    // The message states the rule: createChuckInterceptor may not return null.
    return sysalio.techonly.sdk.td.f.c(instance.createChuckInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
