/*
 * Builds BookingDetailsController instances for Dagger. The factory's only state is the
 * LiveDataStore provider passed to create or the constructor. Each get() pulls a store from that
 * provider and hands it to a new controller.
 */
package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookingDetailsControllerFactory implements Factory<BookingDetailsController> {
    private final Provider<LiveDataStore> cacheProvider;

    public BookingDetailsControllerFactory(Provider<LiveDataStore> liveDataStoreProvider) {
        this.cacheProvider = liveDataStoreProvider;
    }

    public static BookingDetailsControllerFactory create(Provider<LiveDataStore> liveDataStoreProvider) {
        return new BookingDetailsControllerFactory(liveDataStoreProvider);
    }

    @Override
    public BookingDetailsController get() {
        return new BookingDetailsController(cacheProvider.get());
    }
}
