/*
 * Supplies BookingViewModel instances to Dagger. Each get call takes a repository and an address
 * search from the two providers and builds a new view model from them. Because the providers are
 * only stored at construction, the dependencies are resolved on each get call rather than once.
 */
package sysalio.techonly.sdk.activebooking;

import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.address.AddressSearch;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookingViewModelFactory implements Factory<BookingViewModel> {

    private final Provider<MiniSharingRepository> bookingRepositoryProvider;
    private final Provider<AddressSearch> addressProviderProvider;


    /**
     * Creates a new instance of this class
     */
    public BookingViewModelFactory(final Provider<MiniSharingRepository> bookingRepositoryProvider, final Provider<AddressSearch> addressProviderProvider) {
        this.bookingRepositoryProvider = bookingRepositoryProvider;
        this.addressProviderProvider = addressProviderProvider;
    }

    /**
     * Builds the same factory as the constructor; it only passes the two providers on.
     */
    public static BookingViewModelFactory create(final Provider<MiniSharingRepository> bookingRepositoryProvider, final Provider<AddressSearch> addressProviderProvider) {
        return new BookingViewModelFactory(bookingRepositoryProvider, addressProviderProvider);
    }

    @Override
    public BookingViewModel get() {
        return new BookingViewModel(bookingRepositoryProvider.get(), addressProviderProvider.get());
    }
}
