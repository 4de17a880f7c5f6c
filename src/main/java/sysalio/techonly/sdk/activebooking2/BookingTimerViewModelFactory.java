/*
 * Dagger factory that builds a BookingTimerViewModel from a Provider<Database>. Each get call asks
 * the provider for a Database and returns a new view model; create is a static shorthand for the
 * constructor.
 */
package sysalio.techonly.sdk.activebooking2;

import sysalio.techonly.sdk.db.Database;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookingTimerViewModelFactory implements Factory<BookingTimerViewModel> {
    private final Provider<Database> provider;

    public BookingTimerViewModelFactory(Provider<Database> provider) {
        this.provider = provider;
    }

    public static BookingTimerViewModelFactory create(Provider<Database> provider) {
        return new BookingTimerViewModelFactory(provider);
    }

    @Override
    public BookingTimerViewModel get() {
        return new BookingTimerViewModel(this.provider.get());
    }
}
