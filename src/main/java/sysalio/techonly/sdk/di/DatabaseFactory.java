/*
 * Builds the Database for Dagger. Each get() call takes a Context from its provider and runs
 * NetworkModule.createDatabase, which returns a new DatabaseImpl. A single shared Database
 * therefore only exists if the caller keeps and reuses the first result.
 */
package sysalio.techonly.sdk.di;

import android.content.Context;

import sysalio.techonly.sdk.db.Database;

public final class DatabaseFactory implements dagger.internal.Factory<Database> {
  private final NetworkModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public DatabaseFactory(NetworkModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Database get() {
    return provideDatabase(module, contextProvider.get());
  }

  public static DatabaseFactory create(NetworkModule module, javax.inject.Provider<Context> contextProvider) {
    return new DatabaseFactory(module, contextProvider);
  }

  public static Database provideDatabase(NetworkModule instance, Context context) {
    return sysalio.techonly.sdk.td.f.c(instance.createDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
