package sysalio.techonly.sdk.booking4;

import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;

/**
 * Each get call builds a new BookingIntervalViewModel with a repository taken from the provider.
 * Nothing is cached here.
 */
public final class BookingIntervalViewModelFactory implements sysalio.techonly.sdk.td.c<BookingIntervalViewModel> {
    private final sysalio.techonly.sdk.ze.a<MiniSharingRepository> provider;

    public BookingIntervalViewModelFactory(sysalio.techonly.sdk.ze.a<MiniSharingRepository> repositoryProvider) {
        this.provider = repositoryProvider;
    }

    /**
     * Same as calling the constructor.
     */
    public static BookingIntervalViewModelFactory create(sysalio.techonly.sdk.ze.a<MiniSharingRepository> repositoryProvider) {
        return new BookingIntervalViewModelFactory(repositoryProvider);
    }

    @Override
    public BookingIntervalViewModel get() {
        return new BookingIntervalViewModel(this.provider.get());
    }
}
