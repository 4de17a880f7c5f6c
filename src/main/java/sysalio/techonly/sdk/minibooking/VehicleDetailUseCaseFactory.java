package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.td.c;
import sysalio.techonly.sdk.ze.a;

public final class VehicleDetailUseCaseFactory implements c<VehicleDetailUseCase> {
  private final a<LiveDataStore> cacheProvider;

  public VehicleDetailUseCaseFactory(a<LiveDataStore> liveDataStoreProvider) {
    this.cacheProvider = liveDataStoreProvider;
  }

  @Override
  public VehicleDetailUseCase get() {
    // Each call builds a new use case. The store is read from cacheProvider at that moment, so
    // instances are never shared.
    return new VehicleDetailUseCase(cacheProvider.get());
  }

  public static VehicleDetailUseCaseFactory create(a<LiveDataStore> liveDataStoreProvider) {
    return new VehicleDetailUseCaseFactory(liveDataStoreProvider);
  }
}
