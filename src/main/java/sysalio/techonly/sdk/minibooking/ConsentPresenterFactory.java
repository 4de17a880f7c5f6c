/*
 * Dagger factory that returns a freshly built BookingEditPresenter on every get call, wired to the
 * LiveDataStore supplied by its provider; create simply wraps the constructor.
 */
package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConsentPresenterFactory implements Factory<BookingEditPresenter> {
    private final Provider<LiveDataStore> cacheProvider;

    public ConsentPresenterFactory(Provider<LiveDataStore> provider) {
        this.cacheProvider = provider;
    }

    public static ConsentPresenterFactory create(Provider<LiveDataStore> provider) {
        return new ConsentPresenterFactory(provider);
    }

    @Override
    public BookingEditPresenter get() {
        // A new presenter is made per call, and the store comes from whatever the provider returns
        // at that moment.
        return new BookingEditPresenter(this.cacheProvider.get());
    }
}
