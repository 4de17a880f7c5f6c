/*
 * Dagger factory that builds a new AddressSearchViewModel on every get call from three injected
 * providers. Nothing is cached, and each get asks every provider again. Whether the repository,
 * locale holder or location source are shared between ViewModels therefore depends on how those
 * providers are bound.
 */
package sysalio.techonly.sdk.addresssearch;

import com.garvevik.mtools.core.businesslayer.common.model.LocaleHolder;

import sysalio.techonly.sdk.dc.AddressSearch;
import sysalio.techonly.sdk.db.Database;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddressSearchViewModelFactory implements Factory<AddressSearchViewModel> {
  private final Provider<AddressSearch> addressRepositoryProvider;
  private final Provider<LocaleHolder> localeHolderProvider;
  /**
   * Named after the locationProvider constructor parameter of the ViewModel, which it supplies.
   */
  private final Provider<Database> locationProviderProvider;

  public AddressSearchViewModelFactory(
          Provider<AddressSearch> addressSearchProvider,
          Provider<LocaleHolder> localeHolderProvider,
          Provider<Database> locationProviderProvider) {
    super();
    this.addressRepositoryProvider = addressSearchProvider;
    this.localeHolderProvider = localeHolderProvider;
    this.locationProviderProvider = locationProviderProvider;
  }

  /**
   * Static creator that does the same wiring as the constructor.
   */
  public static AddressSearchViewModelFactory create(
          Provider<AddressSearch> addressSearchProvider,
          Provider<LocaleHolder> localeHolderProvider,
          Provider<Database> locationProviderProvider) {
    return new AddressSearchViewModelFactory(
            addressSearchProvider, localeHolderProvider, locationProviderProvider);
  }

  @Override
  public AddressSearchViewModel get() {
    // The provider order must match the ViewModel constructor: repository, then locale holder,
    // then location source.
    return new AddressSearchViewModel(
            this.addressRepositoryProvider.get(),
            this.localeHolderProvider.get(),
            this.locationProviderProvider.get());
  }
}
