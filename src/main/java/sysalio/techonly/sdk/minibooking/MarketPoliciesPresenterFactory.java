/*
 * Creates MarketPoliciesPresenter instances for Dagger. The factory's only state is the
 * LiveDataStore provider given to create or the constructor. Every get() call pulls a store from
 * that provider and passes it to a new presenter.
 */
package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MarketPoliciesPresenterFactory implements Factory<MarketPoliciesPresenter> {
  private final Provider<LiveDataStore> cacheProvider;

  public MarketPoliciesPresenterFactory(Provider<LiveDataStore> liveDataStoreProvider) {
    this.cacheProvider = liveDataStoreProvider;

  }

  @Override
  public MarketPoliciesPresenter get() {
    return new MarketPoliciesPresenter(cacheProvider.get());
  }

  public static MarketPoliciesPresenterFactory create(Provider<LiveDataStore> liveDataStoreProvider) {
    return new MarketPoliciesPresenterFactory(liveDataStoreProvider);

  }

}
