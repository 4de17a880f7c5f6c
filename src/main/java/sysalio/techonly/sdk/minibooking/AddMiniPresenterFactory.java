package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.td.c;
import sysalio.techonly.sdk.ze.a;

public final class AddMiniPresenterFactory implements c<AddMiniPresenter> {
    private final a<LiveDataStore> cacheProvider;

    public AddMiniPresenterFactory(a<LiveDataStore> liveDataStoreProvider) {
        this.cacheProvider = liveDataStoreProvider;
    }

    public static AddMiniPresenterFactory create(a<LiveDataStore> liveDataStoreProvider) {
        return new AddMiniPresenterFactory(liveDataStoreProvider);
    }

    @Override
    public AddMiniPresenter get() {
        // A new presenter is built on each call, and the store is read from cacheProvider each
        // time.
        return new AddMiniPresenter(cacheProvider.get());
    }
}
