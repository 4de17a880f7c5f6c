/*
 * Dagger factory whose get call creates a new HomeScreenUseCase around the LiveDataStore taken
 * from its provider; create is a static alias for the constructor.
 */
package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContactPresenterFactory implements Factory<HomeScreenUseCase> {
    private final Provider<LiveDataStore> cacheProvider;

    public ContactPresenterFactory(Provider<LiveDataStore> provider) {
        this.cacheProvider = provider;
    }

    public static ContactPresenterFactory create(Provider<LiveDataStore> provider) {
        return new ContactPresenterFactory(provider);
    }

    @Override
    public HomeScreenUseCase get() {
        // Each call asks the provider anew and builds a separate use case, so instances share only
        // what the provider shares.
        return new HomeScreenUseCase(this.cacheProvider.get());
    }
}
