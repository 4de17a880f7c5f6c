package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationPresenterFactory implements Factory<BookingActionHandler> {
    private final Provider<LiveDataStore> cacheProvider;

    public NotificationPresenterFactory(Provider<LiveDataStore> provider) {
        this.cacheProvider = provider;
    }

    public static NotificationPresenterFactory create(Provider<LiveDataStore> provider) {
        return new NotificationPresenterFactory(provider);
    }

    @Override
    public BookingActionHandler get() {
        // Each call builds a new BookingActionHandler; the provider is asked for the cache when
        // get runs, not beforehand.
        return new BookingActionHandler(this.cacheProvider.get());
    }
}
