/*
 * Dagger factory for VehicleDetailUseCase. It keeps the LiveDataStore provider passed to create or
 * the constructor, and each get() fetches a store from it and builds a new use case around that
 * store.
 */
package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VehicleDetailUseCaseFactory implements Factory<VehicleDetailUseCase> {
  private final Provider<LiveDataStore> cacheProvider;

  public VehicleDetailUseCaseFactory(Provider<LiveDataStore> liveDataStoreProvider) {
    this.cacheProvider = liveDataStoreProvider;
  }

  @Override
  public VehicleDetailUseCase get() {
    return new VehicleDetailUseCase(cacheProvider.get());
  }

  public static VehicleDetailUseCaseFactory create(Provider<LiveDataStore> liveDataStoreProvider) {
    return new VehicleDetailUseCaseFactory(liveDataStoreProvider);
  }
}
