/*
 * Builds the Chuck library's ChuckInterceptor for Dagger by passing a Context from its provider to
 * NetworkModule.createChuckInterceptor, so every get() call constructs a new interceptor.
 */
package sysalio.techonly.sdk.di;

import android.content.Context;

public final class ChuckInterceptorFactory implements dagger.internal.Factory<com.readystatesoftware.chuck.ChuckInterceptor> {
  private final NetworkModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public ChuckInterceptorFactory(NetworkModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public com.readystatesoftware.chuck.ChuckInterceptor get() {
    // If this factory backs the Chuck provider of the client factories, this runs even when the
    // debug flag is false. Those factories query that provider before the flag is checked.
    return provideChuckInterceptor(module, contextProvider.get());
  }

  public static ChuckInterceptorFactory create(NetworkModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new ChuckInterceptorFactory(module, contextProvider);
  }

  public static com.readystatesoftware.chuck.ChuckInterceptor provideChuckInterceptor(NetworkModule instance,
      Context context) {
    return sysalio.techonly.sdk.td.f.c(instance.createChuckInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
