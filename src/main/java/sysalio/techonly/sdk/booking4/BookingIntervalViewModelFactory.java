/*
 * Dagger factory for BookingIntervalViewModel. get asks the provider for a repository on each call
 * and returns a new view model, so instances are not shared between calls; create is a static way
 * to build the factory from a provider.
 */
package sysalio.techonly.sdk.booking4;

import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;

public final class BookingIntervalViewModelFactory implements dagger.internal.Factory<BookingIntervalViewModel> {
    private final javax.inject.Provider<MiniSharingRepository> provider;

    public BookingIntervalViewModelFactory(javax.inject.Provider<MiniSharingRepository> repositoryProvider) {
        this.provider = repositoryProvider;
    }

    public static BookingIntervalViewModelFactory create(javax.inject.Provider<MiniSharingRepository> repositoryProvider) {
        return new BookingIntervalViewModelFactory(repositoryProvider);
    }

    @Override
    public BookingIntervalViewModel get() {
        return new BookingIntervalViewModel(this.provider.get());
    }
}
