/*
 * Dagger factory that builds a new BookingFlowController on every get call, using the
 * LiveDataStore its provider returns; create is a static shorthand for the constructor.
 */
package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountPresenterFactory implements Factory<BookingFlowController> {
    private final Provider<LiveDataStore> cacheProvider;

    public AccountPresenterFactory(Provider<LiveDataStore> provider) {
        this.cacheProvider = provider;
    }

    public static AccountPresenterFactory create(Provider<LiveDataStore> provider) {
        return new AccountPresenterFactory(provider);
    }

    @Override
    public BookingFlowController get() {
        // The provider is asked again on each call, so the factory holds no store of its own
        // between calls.
        return new BookingFlowController(this.cacheProvider.get());
    }
}
