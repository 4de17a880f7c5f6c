/*
 * View model that loads a street address for a coordinate and the device's last known location,
 * and publishes the results as LiveData. loadAddress subscribes to the address search result. It
 * posts true to the loading state on subscription, false when the action runs, and the address on
 * success, and it logs errors through ErrorLogger. loadLastKnownLocation wraps each success or
 * failure from the location provider in Event2 and posts it to the location state. Every
 * subscription goes into one CompositeDisposable, which is cleared in onCleared.
 */
package sysalio.techonly.sdk.location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import sysalio.techonly.sdk.db.Database;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.helpers.RetryWithDelay;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import io.reactivex.functions.Action;
import sysalio.techonly.sdk.reactive.Consumer2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import sysalio.techonly.sdk.rx.DisposableExtensions;
import sysalio.techonly.sdk.scheduling.Schedulers;
import sysalio.techonly.sdk.dc.AddressSearch;

import com.garvevik.mtools.map.businesslayer.model.Address;
import com.garvevik.mtools.map.businesslayer.model.Location;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class LocationAddressViewModel extends BaseViewModel {
    private static final String TAG = "b";

    private final AddressSearch addressRepository;

    private final Database locationProvider;
    /**
     * Written with postValue from the callbacks, which LiveData delivers on the main thread, so
     * background callbacks may update it.
     */
    private final MutableLiveData<Address> address;
    private final MutableLiveData<Boolean> loading;

    /**
     * Each outcome is wrapped in a new Event2 object, so two identical results still count as two
     * separate posts.
     */
    private final MutableLiveData<Event2<LocationResult>> locationState;
    private final CompositeDisposable disposables;
    public static final Companion Companion = new Companion(null);

    /**
     * Closed set of outcomes for loadLastKnownLocation: only the nested subclasses can reach the
     * private constructor, and they do so through the marker overload.
     */
    public static abstract class LocationResult {

        public static final class LastKnownLocationFound extends LocationResult {
            private final Location location;

            public LastKnownLocationFound(Location location) {
                super(null);
                Intrinsics.checkNotNullParameter(location, "location");
                this.location = location;
            }

            public final Location getLocation() {
                return this.location;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    // Equal when both are LastKnownLocationFound and their locations match under
                    // Intrinsics.areEqual, which also treats two nulls as equal.
                    return ((obj instanceof LastKnownLocationFound)
                            && Intrinsics.areEqual(this.location, ((LastKnownLocationFound) obj).location));
                }
                return true;
            }

            @Override
            public int hashCode() {
                Location location = this.location;
                // Matches equals by hashing only the wrapped location.
                return location != null ? location.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "LastKnownUserLocationFound(location=" + this.location + ")";
            }
        }

        public static final class LastKnownLocationError extends LocationResult {

            private final Throwable throwable;

            public LastKnownLocationError(Throwable th) {
                super(null);
                Intrinsics.checkNotNullParameter(th, "throwable");
                this.throwable = th;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    // Two errors are equal only if their throwables are equal, which for Throwable
                    // normally means the same instance.
                    return ((obj instanceof LastKnownLocationError)
                            && Intrinsics.areEqual(this.throwable, ((LastKnownLocationError) obj).throwable));
                }
                return true;
            }

            @Override
            public int hashCode() {
                Throwable th = this.throwable;
                if (th != null) {
                    return th.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                return "LastKnownUserLocationError(throwable=" + this.throwable + ")";
            }
        }

        private LocationResult() {
        }

        public LocationResult(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static abstract class AddressResult {

        public static final class ValidAddress extends AddressResult {
            private final Address address;

            /**
             * Throws on a null address, so every ValidAddress wraps a real Address.
             */
            public ValidAddress(Address address) {
                super(null);
                Intrinsics.checkNotNullParameter(address, "address");
                this.address = address;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    return ((obj instanceof ValidAddress)
                            && Intrinsics.areEqual(this.address, ((ValidAddress) obj).address));
                }
                return true;
            }

            @Override
            public int hashCode() {
                Address address = this.address;
                if (address != null) {
                    return address.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                return "ValidAddress(address=" + this.address + ")";
            }
        }

        private AddressResult() {
        }

        public AddressResult(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getTag() {
            // Lets ErrorLogger, which sits outside this class, read the private tag.
            return LocationAddressViewModel.getTag();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public LocationAddressViewModel(AddressSearch addressRepository, Database locationProvider) {
        Intrinsics.checkNotNullParameter(addressRepository, "addressRepository");
        Intrinsics.checkNotNullParameter(locationProvider, "locationProvider");
        this.addressRepository = addressRepository;
        this.locationProvider = locationProvider;
        this.address = new MutableLiveData<>();
        this.loading = new MutableLiveData<>();
        this.locationState = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
    }

    public static final String getTag() {
        return TAG;
    }

    /**
     * Static accessors let the anonymous callbacks below reach the private LiveData fields.
     */
    public static final MutableLiveData locationStateOf(LocationAddressViewModel loadAddress) {
        return loadAddress.locationState;
    }

    public static final MutableLiveData isLoadingOf(LocationAddressViewModel loadAddress) {
        return loadAddress.loading;
    }

    public static final MutableLiveData addressOf(LocationAddressViewModel loadAddress) {
        return loadAddress.address;
    }

    public final void loadAddress(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        // Latitude and longitude are read from the given location and passed to the address
        // search.
        Disposable disposable = this.addressRepository.completeAddressAt(location.getLatitude(), location.getLongitude())
                .p(new Consumer2<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        // Runs when a subscriber attaches, so observers see the loading state
                        // before any result arrives.
                        isLoadingOf(LocationAddressViewModel.this).postValue(Boolean.TRUE);
                    }
                }).l(new Action() {
                    @Override
                    public final void run() {
                        // Sets loading back to false when this action runs.
                        isLoadingOf(LocationAddressViewModel.this).postValue(Boolean.FALSE);
                    }
                }).K(new Consumer2<Address>() {
                            @Override
                            public final void accept(Address it) {
                                addressOf(LocationAddressViewModel.this).postValue(it);
                            }
                        },
                        ErrorLogger.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(disposable,
                "addressRepository.getCom\u2026TAG).e(it)\n            })");
        // Tracked so that onCleared disposes the request if the view model goes away mid-flight.
        DisposableExtensions.addTo(disposable, this.disposables);
    }

    public final void loadLastKnownLocation() {
        // Retries are configured through RetryWithDelay. Platform locations are converted by
        // LocationMapper before results reach the main-thread consumers.
        Disposable disposable = this.locationProvider.findLastKnownLocation()
                .I(new RetryWithDelay(0, 0L, 3, null))
                .M(Schedulers.background()).z(LocationMapper.INSTANCE)
                .D(AndroidSchedulers.mainThread()).K(new Consumer2<Location>() {
                    @Override
                    public final void accept(Location location) {
                        locationStateOf(LocationAddressViewModel.this).postValue(
                                new Event2<>(new LocationResult.LastKnownLocationFound(location)));
                    }
                }, new Consumer2<Throwable>() {
                    @Override
                    public final void accept(Throwable th) {
                        // Whatever error reaches this consumer is wrapped, not thrown, so the UI
                        // learns of it from the locationState value.
                        locationStateOf(LocationAddressViewModel.this).postValue(
                                new Event2<>(new LocationResult.LastKnownLocationError(th)));
                    }
                });
        Intrinsics.checkNotNullExpressionValue(disposable, "locationProvider.findLas\u2026         )\n            })");
        DisposableExtensions.addTo(disposable, this.disposables);
    }

    /**
     * Read-only views of the same LiveData objects that the callbacks post to.
     */
    public final LiveData<Event2<LocationResult>> getLocationState() {
        return this.locationState;
    }

    public final LiveData<Boolean> isLoading() {
        return this.loading;
    }

    public final LiveData<Address> getAddress() {
        return this.address;
    }

    /**
     * No checking is done: the address always comes back as ValidAddress, in a new LiveData object
     * on each call.
     */
    public final LiveData<AddressResult> validateAddress(Address address) {
        Intrinsics.checkNotNullParameter(address, "address");
        MutableLiveData<AddressResult> p = new MutableLiveData<>();
        p.postValue(new AddressResult.ValidAddress(address));
        return p;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear() disposes all tracked subscriptions, so none of them posts after the view model
        // is cleared.
        this.disposables.clear();
    }
}
