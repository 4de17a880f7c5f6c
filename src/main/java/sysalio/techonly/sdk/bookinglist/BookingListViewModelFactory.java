/*
 * Dagger factory that builds a fresh BookingListViewModel on each get call, taking the in-memory
 * cache and the booking repository from their providers at that moment.
 */
package sysalio.techonly.sdk.bookinglist;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookingListViewModelFactory implements Factory<BookingListViewModel> {
    private final Provider<MiniSharingRepository> bookingRepositoryProvider;
    private final Provider<LiveDataStore> inMemoryCacheProvider;

    /**
     * The providers are taken in cache-then-repository order, matching the order of the ViewModel
     * constructor's parameters.
     */
    public BookingListViewModelFactory(Provider<LiveDataStore> provider, Provider<MiniSharingRepository> provider2) {
        this.inMemoryCacheProvider = provider;
        this.bookingRepositoryProvider = provider2;
    }

    public static BookingListViewModelFactory create(Provider<LiveDataStore> provider, Provider<MiniSharingRepository> provider2) {
        return new BookingListViewModelFactory(provider, provider2);
    }

    @Override
    public BookingListViewModel get() {
        // No instance is kept, so two get calls produce two separate ViewModels.
        return new BookingListViewModel(this.inMemoryCacheProvider.get(), this.bookingRepositoryProvider.get());
    }
}
