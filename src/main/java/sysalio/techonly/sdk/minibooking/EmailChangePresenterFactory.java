package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EmailChangePresenterFactory implements Factory<EmailChangePresenter> {
    private final Provider<LiveDataStore> cacheProvider;

    public EmailChangePresenterFactory(Provider<LiveDataStore> provider) {
        this.cacheProvider = provider;
    }

    public static EmailChangePresenterFactory create(Provider<LiveDataStore> provider) {
        return new EmailChangePresenterFactory(provider);
    }

    @Override
    public EmailChangePresenter get() {
        // Each get builds a new presenter and fetches the cache from the provider at that moment,
        // not when the factory was created.
        return new EmailChangePresenter(this.cacheProvider.get());
    }
}
