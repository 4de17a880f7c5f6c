package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.td.c;
import sysalio.techonly.sdk.ze.a;

public final class BookingDetailsControllerFactory implements c<BookingDetailsController> {
    private final a<LiveDataStore> cacheProvider;

    public BookingDetailsControllerFactory(a<LiveDataStore> liveDataStoreProvider) {
        this.cacheProvider = liveDataStoreProvider;
    }

    public static BookingDetailsControllerFactory create(a<LiveDataStore> liveDataStoreProvider) {
        return new BookingDetailsControllerFactory(liveDataStoreProvider);
    }

    @Override
    public BookingDetailsController get() {
        // Each call builds a separate controller. The store is read from cacheProvider at that
        // moment, not when the factory is created.
        return new BookingDetailsController(cacheProvider.get());
    }
}
