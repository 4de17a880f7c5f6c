/*
 * Builds an ErrorResponseInterceptor for Dagger. It needs no input besides the module, and each
 * get() call runs NetworkModule.createToolsErrorInterceptor, which constructs a new interceptor
 * every time.
 */
package sysalio.techonly.sdk.di;

import sysalio.techonly.sdk.network.ErrorResponseInterceptor;

public final class ToolsErrorInterceptorFactory implements dagger.internal.Factory<ErrorResponseInterceptor> {
  private final NetworkModule module;

  public ToolsErrorInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ErrorResponseInterceptor get() {
    return provideToolsErrorInterceptor(module);
  }

  public static ToolsErrorInterceptorFactory create(NetworkModule module) {
    return new ToolsErrorInterceptorFactory(module);
  }

  /**
   * Static form for callers that already hold the module and need no factory object.
   */
  public static ErrorResponseInterceptor provideToolsErrorInterceptor(NetworkModule instance) {
    return sysalio.techonly.sdk.td.f.c(instance.createToolsErrorInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
