/*
 * Builds AddMiniPresenter instances for Dagger. The LiveDataStore provider passed to create or the
 * constructor is kept, and each get() call asks it for a store and wraps that store in a new
 * presenter.
 */
package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddMiniPresenterFactory implements Factory<AddMiniPresenter> {
    private final Provider<LiveDataStore> cacheProvider;

    public AddMiniPresenterFactory(Provider<LiveDataStore> liveDataStoreProvider) {
        this.cacheProvider = liveDataStoreProvider;
    }

    public static AddMiniPresenterFactory create(Provider<LiveDataStore> liveDataStoreProvider) {
        return new AddMiniPresenterFactory(liveDataStoreProvider);
    }

    @Override
    public AddMiniPresenter get() {
        return new AddMiniPresenter(cacheProvider.get());
    }
}
