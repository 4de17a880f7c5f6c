package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.td.c;
import sysalio.techonly.sdk.ze.a;

public final class MarketPoliciesPresenterFactory implements c<MarketPoliciesPresenter> {
  private final a<LiveDataStore> cacheProvider;

  public MarketPoliciesPresenterFactory(a<LiveDataStore> liveDataStoreProvider) {
    this.cacheProvider = liveDataStoreProvider;

  }

  @Override
  public MarketPoliciesPresenter get() {
    // Each call builds a separate presenter. The store is read from cacheProvider at that moment,
    // not when the factory is created.
    return new MarketPoliciesPresenter(cacheProvider.get());
  }

  public static MarketPoliciesPresenterFactory create(a<LiveDataStore> liveDataStoreProvider) {
    return new MarketPoliciesPresenterFactory(liveDataStoreProvider);

  }

}
