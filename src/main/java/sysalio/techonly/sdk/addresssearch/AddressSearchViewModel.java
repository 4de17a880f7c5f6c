/*
 * Holds the state of an address search screen and exposes it as LiveData: the user's last known
 * location, suggestions for a query, the completed address for a chosen suggestion, a loading
 * flag, and one-shot error events. Each public action starts an Rx chain from the repository or
 * the location provider, and its callbacks post results into the matching MutableLiveData. Every
 * resulting Disposable goes into one CompositeDisposable that onCleared clears. searchAddresses
 * reads the location stored by fetchLocation, so a search made before any location has arrived
 * passes whatever the location LiveData holds then, which starts out null.
 */
package sysalio.techonly.sdk.addresssearch;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.functions.Action;
import sysalio.techonly.sdk.be.Consumer;
import sysalio.techonly.sdk.db.Database;
import sysalio.techonly.sdk.dc.AddressSearch;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.mf.Intrinsics;
import sysalio.techonly.sdk.mh.Logger;
import sysalio.techonly.sdk.ve.DisposableKt;

import com.garvevik.mtools.core.businesslayer.common.model.LocaleHolder;
import com.garvevik.mtools.map.businesslayer.model.Address;
import com.garvevik.mtools.map.businesslayer.model.Location;
import com.garvevik.mtools.map.businesslayer.model.LocationKt;
import com.garvevik.mtools.map.businesslayer.model.PredictedAddress;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

public final class AddressSearchViewModel extends ViewModel {
  /**
   * Set only by the success path of completeAddress and read by observers through getAddress.
   */
  private final MutableLiveData<Address> addressLiveData = new MutableLiveData();
  private final AddressSearch addressRepository;
  private final MutableLiveData<Boolean> loadingLiveData;
  private final Database locationProvider;
  /**
   * Errors from the search and complete-address chains arrive here wrapped in Event2, tagged with
   * the SearchEvent that names the failing step.
   */
  private final MutableLiveData<Event2<SearchEvent>> eventLiveData;
  /**
   * Filled by fetchLocation and read by searchAddresses as its location argument; it has no public
   * getter.
   */
  private final MutableLiveData<Location> locationLiveData;
  private final LocaleHolder localeHolder;
  private final MutableLiveData<List<PredictedAddress>> suggestionsLiveData;
  /**
   * Shared by all three subscriptions; onCleared clears it.
   */
  private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  public AddressSearchViewModel(
          AddressSearch addressRepository, LocaleHolder localeHolder, Database locationProvider) {
    super();
    Intrinsics.e(addressRepository, "addressRepository");
    Intrinsics.e(localeHolder, "localeHolder");
    Intrinsics.e(locationProvider, "locationProvider");
    this.loadingLiveData = new MutableLiveData<>();
    this.suggestionsLiveData = new MutableLiveData();
    this.eventLiveData = new MutableLiveData();
    this.locationLiveData = new MutableLiveData();
    this.addressRepository = addressRepository;
    this.localeHolder = localeHolder;
    this.locationProvider = locationProvider;
  }

  /**
   * These static accessors let the anonymous callbacks below reach the private LiveData fields;
   * each returns the field of the given instance.
   */
  public static final MutableLiveData access$getAddressLiveData$p(AddressSearchViewModel viewModel) {
    return viewModel.addressLiveData;
  }

  public static final MutableLiveData access$getEventLiveData$p(AddressSearchViewModel viewModel) {
    return viewModel.eventLiveData;
  }

  public static final MutableLiveData access$getLocationLiveData$p(AddressSearchViewModel viewModel) {
    return viewModel.locationLiveData;
  }

  public static final MutableLiveData access$getLoadingLiveData$p(AddressSearchViewModel viewModel) {
    return viewModel.loadingLiveData;
  }

  public static final MutableLiveData access$getSuggestionsLiveData$p(AddressSearchViewModel viewModel) {
    return viewModel.suggestionsLiveData;
  }

  /**
   * Asks the location provider for the last location and converts each platform Location it
   * delivers into the model Location before posting it. Failures go to the shared
   * LocationErrorHandler, which only logs.
   */
  private final void subscribeToLocation() {
    Disposable disposable =
            this.locationProvider
                    .findLastLocation()
                    .H(3L)
                    .K(
                            new Consumer<android.location.Location>() {
                              @Override
                              public final void e(android.location.Location location) {
                                MutableLiveData liveData = AddressSearchViewModel.access$getLocationLiveData$p(
                                        AddressSearchViewModel.this);
                                Intrinsics.d(location, "location");
                                // postValue rather than setValue allows this callback to run off
                                // the main thread; observers still receive the value on the main
                                // thread.
                                liveData.postValue(LocationKt.fromPlatformLocation(location));
                              }
                            },
                            LocationErrorHandler.instance);
    Intrinsics.d(disposable, "locationProvider.findLas…message}\")\n            })");
    DisposableKt.addTo(disposable, this.disposables);
  }

  public final LiveData<Address> getAddress() {
    return this.addressLiveData;
  }

  public final LiveData<Event2<SearchEvent>> getEvents() {
    return this.eventLiveData;
  }

  public final LiveData<Boolean> getLoading() {
    return this.loadingLiveData;
  }

  public final LiveData<List<PredictedAddress>> getSuggestions() {
    return this.suggestionsLiveData;
  }

  /**
   * Clears every subscription collected in disposables when the ViewModel is discarded.
   */
  @Override
  protected void onCleared() {
    this.disposables.clear();
  }

  /**
   * Each call starts a new location subscription without dropping earlier ones; all of them stay
   * in disposables until onCleared.
   */
  public final void fetchLocation() {
    this.subscribeToLocation();
  }

  public final void searchAddresses(String query) {
    Intrinsics.e(query, "query");
    AddressSearch repository = this.addressRepository;
    // The country code of the current locale is passed as the country argument; a null locale
    // passes null instead of failing.
    Locale locale = this.localeHolder.getLocale();
    String country;
    if (locale != null) {
      country = locale.getCountry();
    } else {
      country = null;
    }

    // The location argument is whatever locationLiveData holds at this moment, which is null if
    // fetchLocation has not delivered a value yet.
    Disposable disposable =
            repository.suggestAddresses(query, country, this.locationLiveData.getValue())
                    .K(
                            new Consumer() {

                              // Typed overload reached through the Object bridge below, which
                              // casts the raw value to the suggestion list.
                              public final void e(List<PredictedAddress> suggestions) {
                                access$getSuggestionsLiveData$p(AddressSearchViewModel.this).postValue(suggestions);
                              }

                              @Override
                              public void e(Object value) {
                                e((List<PredictedAddress>) value);
                              }
                            },
                            new Consumer<Throwable>() {
                              @Override
                              public final void e(Throwable error) {
                                // A failed search leaves the previous suggestions in place; it
                                // only logs and reports a SUGGESTION event.
                                Logger.error(error);
                                access$getEventLiveData$p(AddressSearchViewModel.this)
                                        .postValue(new Event2<>(AddressSearchViewModel.SearchEvent.SUGGESTION));
                              }
                            });
    Intrinsics.d(disposable, "addressRepository.findSu…r.SUGGESTION))\n        })");
    DisposableKt.addTo(disposable, this.disposables);
  }

  public final void completeAddress(PredictedAddress item) {
    Intrinsics.e(item, "item");
    // The loading flag is raised before the request starts, and the Action passed to l is the only
    // place that lowers it.
    this.loadingLiveData.postValue(true);
    Disposable disposable =
            this.addressRepository
                    .completeAddress(item)
                    .l(
                            new Action() {
                              @Override
                              public final void run() {
                                MutableLiveData loading = access$getLoadingLiveData$p(AddressSearchViewModel.this);
                                loading.postValue(false);
                              }
                            })
                    .K(
                            new Consumer<Address>() {
                              @Override
                              public final void e(Address address) {
                                MutableLiveData addressData = access$getAddressLiveData$p(AddressSearchViewModel.this);
                                addressData.postValue(address);
                              }
                            },
                            new Consumer<Throwable>() {
                              @Override
                              public final void e(Throwable error) {
                                // On failure the address LiveData keeps its last value, and
                                // observers receive a COMPLETE_ADDRESS event.
                                Logger.error(error);
                                MutableLiveData events = access$getEventLiveData$p(AddressSearchViewModel.this);
                                events.postValue(
                                        new Event2<>(
                                                AddressSearchViewModel.SearchEvent.COMPLETE_ADDRESS));
                              }
                            });
    Intrinsics.d(disposable, "addressRepository.getCom…_ADDRESS))\n            })");
    DisposableKt.addTo(disposable, this.disposables);
  }

  /**
   * Tells event observers which step failed: searchAddresses posts SUGGESTION and completeAddress
   * posts COMPLETE_ADDRESS.
   */
  public static enum SearchEvent {
    SUGGESTION,
    COMPLETE_ADDRESS,
    SERVICE_AREA
  }
}
