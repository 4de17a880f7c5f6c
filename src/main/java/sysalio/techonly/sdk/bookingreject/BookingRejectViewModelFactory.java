/*
 * Creates BookingRejectViewModel instances for Dagger, taking a MiniSharingRepository from the
 * injected provider on every get() call.
 */
package sysalio.techonly.sdk.bookingreject;

import dagger.internal.Factory;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import javax.inject.Provider;

public final class BookingRejectViewModelFactory implements Factory<BookingRejectViewModel> {
    private final Provider<MiniSharingRepository> repositoryProvider;

    public BookingRejectViewModelFactory(Provider<MiniSharingRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static BookingRejectViewModelFactory create(Provider<MiniSharingRepository> repositoryProvider) {
        return new BookingRejectViewModelFactory(repositoryProvider);
    }

    @Override
    public BookingRejectViewModel get() {
        // Each call builds a new view model from a fresh provider lookup, and nothing is kept
        // between calls.
        return new BookingRejectViewModel(this.repositoryProvider.get());
    }
}
