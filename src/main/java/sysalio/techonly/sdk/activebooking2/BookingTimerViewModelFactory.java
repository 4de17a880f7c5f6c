package sysalio.techonly.sdk.activebooking2;

import sysalio.techonly.sdk.location.LocationProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookingTimerViewModelFactory implements Factory<BookingTimerViewModel> {
    private final Provider<LocationProvider> provider;

    public BookingTimerViewModelFactory(Provider<LocationProvider> provider) {
        this.provider = provider;
    }

    /**
     * Equivalent to the constructor.
     */
    public static BookingTimerViewModelFactory create(Provider<LocationProvider> provider) {
        return new BookingTimerViewModelFactory(provider);
    }

    @Override
    public BookingTimerViewModel get() {
        return new BookingTimerViewModel(this.provider.get());
    }
}
