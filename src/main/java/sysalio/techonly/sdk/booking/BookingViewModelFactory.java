/*
 * Dagger factory that builds a new BookingViewModel on each get, passing the MiniSharingRepository
 * that the injected provider returns at that moment.
 */
package sysalio.techonly.sdk.booking;

import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;

public final class BookingViewModelFactory
  implements dagger.internal.Factory<BookingViewModel> {
  private final javax.inject.Provider<MiniSharingRepository> repositoryProvider;
  
  public BookingViewModelFactory(javax.inject.Provider<MiniSharingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }
  
  @Override
  public BookingViewModel get() {
    return new BookingViewModel(this.repositoryProvider.get());
  }
  
  /**
   * Does the same as calling the constructor with this provider.
   */
  public static BookingViewModelFactory create(javax.inject.Provider<MiniSharingRepository> repositoryProvider) {
    return new BookingViewModelFactory(repositoryProvider);
  }
}
