/*
 * Dagger factory that builds a new ProfileEditController on each get call, passing in the
 * LiveDataStore delivered by its provider; create just forwards to the constructor.
 */
package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetailsPresenterFactory implements Factory<ProfileEditController> {
    private final Provider<LiveDataStore> cacheProvider;

    public DetailsPresenterFactory(Provider<LiveDataStore> provider) {
        this.cacheProvider = provider;
    }

    public static DetailsPresenterFactory create(Provider<LiveDataStore> provider) {
        return new DetailsPresenterFactory(provider);
    }

    @Override
    public ProfileEditController get() {
        // The provider is queried per call; nothing is cached here, so every caller gets its own
        // controller instance.
        return new ProfileEditController(this.cacheProvider.get());
    }
}
