/*
 * Dagger factory for AddressSearch. Each get call reads a PlacesClient and a Geocoder from their
 * providers and passes them through the static providePlacesApi to MapsServicesModule. The module
 * wraps them in a new PlacesAddressSearch.
 */
package sysalio.techonly.sdk.providers2;

import android.location.Geocoder;

import sysalio.techonly.sdk.address.AddressSearch;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class PlacesApiFactory implements dagger.internal.Factory<AddressSearch> {
  private final MapsServicesModule module;

  private final javax.inject.Provider<PlacesClient> placesClientProvider;

  private final javax.inject.Provider<Geocoder> geocoderProvider;

  public PlacesApiFactory(MapsServicesModule module,
      javax.inject.Provider<PlacesClient> placesClientProvider,
      javax.inject.Provider<Geocoder> geocoderProvider) {
    this.module = module;
    this.placesClientProvider = placesClientProvider;
    this.geocoderProvider = geocoderProvider;
  }

  @Override
  public AddressSearch get() {
    // Both providers are read on every call, the PlacesClient first, and no result is cached
    // between calls.
    return providePlacesApi(module, placesClientProvider.get(), geocoderProvider.get());
  }

  public static PlacesApiFactory create(MapsServicesModule module,
      javax.inject.Provider<PlacesClient> placesClientProvider,
      javax.inject.Provider<Geocoder> geocoderProvider) {
    return new PlacesApiFactory(module, placesClientProvider, geocoderProvider);
  }

  /**
   * Can be called directly with resolved arguments; it returns the module's instance itself.
   */
  public static AddressSearch providePlacesApi(MapsServicesModule module,
      PlacesClient placesClient, Geocoder geocoder) {
    AddressSearch addressSearch = module.providePlacesApi(placesClient, geocoder);
    sysalio.techonly.sdk.td.f.c(addressSearch, "Cannot return null from a non-@Nullable @Provides method");
    return addressSearch;
  }
}
