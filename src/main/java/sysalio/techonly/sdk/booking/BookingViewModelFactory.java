package sysalio.techonly.sdk.booking;

import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;

/**
 * Creates a new BookingViewModel on every get(). The repository is taken from the provider at that
 * moment, not when the factory is built.
 */
public final class BookingViewModelFactory
  implements sysalio.techonly.sdk.td.c<BookingViewModel> {
  private final sysalio.techonly.sdk.ze.a<MiniSharingRepository> repositoryProvider;
  
  public BookingViewModelFactory(sysalio.techonly.sdk.ze.a<MiniSharingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }
  
  @Override
  public BookingViewModel get() {
    return new BookingViewModel(this.repositoryProvider.get());
  }
  
  public static BookingViewModelFactory create(sysalio.techonly.sdk.ze.a<MiniSharingRepository> repositoryProvider) {
    return new BookingViewModelFactory(repositoryProvider);
  }
}
