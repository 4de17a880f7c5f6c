/*
 * Produces a value of type u for Dagger by delegating each get() call to
 * SchedulersModule.createIoScheduler. The factory holds only the module and takes no other inputs.
 */
package sysalio.techonly.sdk.di;

import sysalio.techonly.sdk.reactive.u;

public final class IoSchedulerFactory implements dagger.internal.Factory<u> {
  private final SchedulersModule module;

  public IoSchedulerFactory(SchedulersModule module) {
    this.module = module;
  }

  @Override
  public u get() {
    return provideIoScheduler(module);
  }

  public static IoSchedulerFactory create(SchedulersModule module) {
    return new IoSchedulerFactory(module);
  }

  public static u provideIoScheduler(SchedulersModule instance) {
    return sysalio.techonly.sdk.td.f.c(instance.createIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
