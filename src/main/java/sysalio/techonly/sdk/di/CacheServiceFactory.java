/*
 * Builds a CacheService for Dagger. Each get() call reads a Context from its provider and runs
 * NetworkModule.createCacheService with it, which makes a new SharedPreferencesAuthStorage and
 * CacheService every time.
 */
package sysalio.techonly.sdk.di;

import android.content.Context;

import sysalio.techonly.sdk.storage.CacheService;

public final class CacheServiceFactory implements dagger.internal.Factory<CacheService> {
  private final NetworkModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public CacheServiceFactory(NetworkModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheService get() {
    return provideCacheService(module, contextProvider.get());
  }

  public static CacheServiceFactory create(NetworkModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new CacheServiceFactory(module, contextProvider);
  }

  /**
   * Static form usable without a factory object; it takes a resolved Context rather than a
   * provider.
   */
  public static CacheService provideCacheService(NetworkModule instance, Context context) {
    return sysalio.techonly.sdk.td.f.c(instance.createCacheService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
