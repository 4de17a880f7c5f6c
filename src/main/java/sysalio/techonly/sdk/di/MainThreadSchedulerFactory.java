/*
 * Produces a value of type u for Dagger by delegating each get() call to
 * SchedulersModule.createMainThreadScheduler. The result has the same type as
 * IoSchedulerFactory's, so the type alone does not tell a consumer which of the two it receives.
 */
package sysalio.techonly.sdk.di;

import sysalio.techonly.sdk.reactive.u;

public final class MainThreadSchedulerFactory implements dagger.internal.Factory<u> {
  private final SchedulersModule module;

  public MainThreadSchedulerFactory(SchedulersModule module) {
    this.module = module;
  }

  @Override
  public u get() {
    return provideMainThreadScheduler(module);
  }

  public static MainThreadSchedulerFactory create(SchedulersModule module) {
    return new MainThreadSchedulerFactory(module);
  }

  public static u provideMainThreadScheduler(SchedulersModule instance) {
    return sysalio.techonly.sdk.td.f.c(instance.createMainThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
