/*
 * Fills in a missing street address for a booked vehicle's current location and publishes the
 * booking data to the UI through LiveData, next to a loading flag and an expiry flag.
 * fillVehicleLocationAddress accepts either holder subtype and passes it through unchanged when
 * the vehicle has no location or already has an address; otherwise it reverse geocodes the
 * coordinates with the injected AddressSearch. AddressMapper converts the result, and applyAddress
 * rebuilds the holder with a new location carrying that address before posting it. checkExpiry
 * separately starts a repeating five-second timer that posts whether a given date has passed.
 */
package sysalio.techonly.sdk.booking2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.address.AddressSearch;
import kotlin.NoWhenBranchMatchedException;
import io.reactivex.functions.Action;
import sysalio.techonly.sdk.be.Consumer;
import sysalio.techonly.sdk.booking2.BookingDetailsFragment.BookingHolder;
import sysalio.techonly.sdk.helpers.FragmentExtensionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.Reflection;
import sysalio.techonly.sdk.mh.Timber;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.ve.DisposableKt;
import sysalio.techonly.sdk.we.Schedulers;
import sysalio.techonly.sdk.reactive.Observable;
import sysalio.techonly.sdk.zd.AndroidSchedulers;

import com.google.android.gms.maps.model.LatLng;
import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.MiniLocation;
import com.garvevik.minisharing.businesslayer.model.MiniLocationAddressComponents;
import com.garvevik.minisharing.businesslayer.model.Vehicle;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class VehicleLocationViewModel extends BaseViewModel {

    /**
     * Reverse-geocoding source; set once in the constructor and used only by
     * fillVehicleLocationAddress.
     */
    private final AddressSearch addressProvider2;
    /**
     * Receives true and false from the callbacks around each reverse geocode request.
     */
    private final MutableLiveData<Boolean> loadingMutable2 = new MutableLiveData<>();
    /**
     * Latest holder for the UI: either the unchanged input or the address-enriched copy built by
     * applyAddress.
     */
    private final MutableLiveData<BookingHolder> dataMutable2 = new MutableLiveData<>();
    /**
     * Written only by the expiry timer, so it has no value until checkExpiry is called with a
     * future date.
     */
    private final MutableLiveData<Boolean> expiredMutable2 = new MutableLiveData<>();

    /**
     * Typed as LiveData so code that reads through the getters has no public postValue.
     */
    private final LiveData<BookingHolder> data2 = dataMutable2;
    private final LiveData<Boolean> loading2 = loadingMutable2;


    public VehicleLocationViewModel(AddressSearch addressProvider) {
        this.addressProvider2 = addressProvider;
    }

    /**
     * Builds a new holder in which the vehicle's location becomes vehicleLocation plus newAddress,
     * keeping every other field and the holder's two dates, then posts it. It throws
     * IllegalArgumentException when a MiniBookingHolder's booking has no vehicle and
     * NoWhenBranchMatchedException for any other holder subtype. The reverse geocode success
     * callback and updateWithAddress call it.
     */
    private void applyAddress(final BookingHolder dataHolder, final LatLng vehicleLocation, MiniLocationAddressComponents newAddress) {
        Timber.i(TAG).a("updating data before sending new address to ui");
        final BookingHolder newDataHolder;

        if (dataHolder instanceof BookingHolder.MiniBookingHolder) {
            Timber.i(TAG).a("Data was FullVehicleDataHolder");
            BookingHolder.MiniBookingHolder miniSharing = (BookingHolder.MiniBookingHolder) dataHolder;

            MiniBooking booking = miniSharing.getBooking();
            Vehicle vehicle = miniSharing.getBooking().getVehicle();


            // A booking without a vehicle has no location to replace, so this throws instead of
            // posting.
            if (vehicle == null) {
                throw new IllegalArgumentException("Mini Throw if null. " + "");
            }

            // Only the location is replaced; every other vehicle field keeps its current value.
            Vehicle updatedVehicle = Vehicle.copy$default(
                    vehicle,
                    null,
                    null,
                    null,
                    null,
                    null,
                    new MiniLocation(vehicleLocation.latitude, vehicleLocation.longitude, newAddress),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    134217695,
                    null
            );

            // Only the vehicle is replaced; every other booking field keeps its current value.
            MiniBooking updatedBooking = MiniBooking.copy$default(
                    booking,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    updatedVehicle,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    520191,
                    null
            );

            // The edit start and end dates are carried over, so the new holder differs only in its
            // booking.
            newDataHolder = miniSharing.copy(updatedBooking, miniSharing.getEditStartDate(), miniSharing.getEdiEndDate());
        } else if (dataHolder instanceof BookingHolder.PartialBookingHolder) {
            Timber.i(TAG).a("Data was PartialVehicleDataHolder");

            BookingHolder.PartialBookingHolder fullVehicleDataHolder = (BookingHolder.PartialBookingHolder) dataHolder;

            // Only the location is replaced; every other vehicle field keeps its current value.
            Vehicle updatedVehicle = Vehicle.copy$default(
                    fullVehicleDataHolder.getVehicle(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    new MiniLocation(vehicleLocation.latitude, vehicleLocation.longitude, newAddress),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    134217695,
                    null
            );

            // startsAt and endsAt are kept, so a partial holder differs only in its vehicle.
            newDataHolder = fullVehicleDataHolder.copy(updatedVehicle, fullVehicleDataHolder.getStartsAt(), fullVehicleDataHolder.getEndsAt());

        } else {
            // Neither branch can build a new holder for any other subtype, so nothing is posted.
            throw new NoWhenBranchMatchedException();
        }
        Timber.i(TAG).a("Sending new data with address to ui");
        // postValue may be called from any thread; LiveData hands the value to observers on the
        // main thread, and if several posts arrive before that, only the last one is delivered.
        dataMutable2.postValue(newDataHolder);
    }

    /**
     * Example: an expiry one minute ahead passes the guard, and the ticks post false until that
     * minute is over and true afterwards.
     */
    private void scheduleExpiryCheck(final Date expiry) {
        // A null or already-past expiry starts no timer, so this call gives expired no value.
        if(expiry == null || new Date().after(expiry)) return;
        // Re-checks every five seconds whether the expiry date has passed.
        Disposable reverseGeocodeDisposable = Observable
                .f0(0L, 5L, TimeUnit.SECONDS)
                .L0(Schedulers.a())
                .G0(new Consumer<Long>() {
                    @Override
                    public final void e(Long tick) {
                        // new Date() is read on each tick, so the result follows the device clock
                        // at that moment, not the time of scheduling.
                        expiredMutable2.postValue(new Date().after(expiry));
                    }
                });
        // The timer subscription goes to the same getDisposables() collection as the geocode
        // requests.
        DisposableKt.a(reverseGeocodeDisposable, getDisposables());
    }


    /**
     * Example: a vehicle with coordinates but a null address triggers one reverse geocode, while a
     * vehicle whose location already has an address is posted as is, with no request and no change
     * to loading.
     */
    public final void fillVehicleLocationAddress(final BookingHolder bookingDetailsDataHolder) {
        Timber.i(TAG).a("fillVehicleLocationAddress. bookingDetailsDataHolder:" + bookingDetailsDataHolder);
        final Vehicle vehicle;

        if (bookingDetailsDataHolder instanceof BookingHolder.MiniBookingHolder) {
            BookingHolder.MiniBookingHolder fullSharing = (BookingHolder.MiniBookingHolder) bookingDetailsDataHolder;

            Vehicle possiblyNullVehicle = fullSharing.getBooking().getVehicle();
            // A booking with no vehicle fails here, before any request starts.
            if (possiblyNullVehicle == null) {
                throw new IllegalArgumentException("Mini Throw if null. " + "");
            } else {
                vehicle = possiblyNullVehicle;
            }
        } else if (bookingDetailsDataHolder instanceof BookingHolder.PartialBookingHolder){
            vehicle = ((BookingHolder.PartialBookingHolder) bookingDetailsDataHolder).getVehicle();
        } else{
            throw new NoWhenBranchMatchedException();
        }


        // Without a location there is nothing to geocode, so the holder goes to the UI unchanged.
        if (vehicle.getCurrentLocation() == null) {
            // No location data
            dataMutable2.postValue(bookingDetailsDataHolder);
            return;
        } else if (vehicle.getCurrentLocation().getAddress() != null) {
            // Address already there.
            Timber.i(TAG).a("Vehicle already has an address, just send to view");
            dataMutable2.postValue(bookingDetailsDataHolder);
            return;
        } else {
            Timber.i(TAG).a("Vehicle already has NO address, reverse geocode");
            // Address NOT already there. Get it.
            Disposable reverseGeocodeDisposable = AddressSearch.AddressSearchDefaults.reverseGeocode$default(
                    addressProvider2,
                    vehicle.getCurrentLocation().getLat(),
                    vehicle.getCurrentLocation().getLng(),
                    null,
                    4,
                    null
            )
                    .M(Schedulers.c())
                    .p(new Consumer<Disposable>() {
                        @Override
                        public final void e(Disposable it) {
                            Timber.i(TAG).a("show loading");
                            // The Action below posts the matching false.
                            loadingMutable2.postValue(true);
                        }
                    })
                    .l(new Action() {
                        @Override
                        public final void run() {
                            Timber.i(TAG).a("hide loading");
                            loadingMutable2.postValue(false);
                        }
                    })
                    .z(AddressMapper.instance)
                    .D(AndroidSchedulers.a())
                    .K(new Consumer<MiniLocationAddressComponents>() {
                        @Override
                        public final void e(MiniLocationAddressComponents newAddress) {
                            Timber.i(TAG).a("updating data before sending new address");
                            // The LatLng is rebuilt from the same vehicle location that was
                            // geocoded, so the new MiniLocation keeps the original latitude and
                            // longitude.
                            applyAddress(
                                    bookingDetailsDataHolder,
                                    new LatLng(vehicle.getCurrentLocation().getLat(), vehicle.getCurrentLocation().getLng()),
                                    newAddress
                            );
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public final void e(Throwable it) {
                            Timber.i(TAG).c(it, "an error occurred when reverse geocoding address, send old data");
                            // The original holder, still without an address, is posted, so
                            // observers of data get a value whether or not geocoding succeeds.
                            dataMutable2.postValue(bookingDetailsDataHolder);
                        }
                    });
            DisposableKt.a(reverseGeocodeDisposable, getDisposables());
        }
    }


    public final LiveData<BookingHolder> getData() {
        return data2;
    }

    public final LiveData<Boolean> getLoading() {
        return loading2;
    }

    /**
     * Returns the mutable field typed as LiveData, the same read-only view that the other getters
     * give.
     */
    public final LiveData<Boolean> getExpired() {
        return expiredMutable2;
    }

    /**
     * Each call with a future date starts a further timer, and none is stopped here.
     */
    public final void checkExpiry(Date expiry) {
        scheduleExpiryCheck(expiry);
    }

    /**
     * Lets Companion.getTag read the private TAG.
     */
    public static final String access$getTAG$cp() {
        return TAG;
    }

    /**
     * These public static accessors hand out the private mutable fields, so code outside the class
     * can post to them.
     */
    public static final MutableLiveData getLoadingMutable$p(VehicleLocationViewModel $this) {
        return $this.loadingMutable2;
    }

    public static final MutableLiveData getDataMutable$p(VehicleLocationViewModel $this) {
        return $this.dataMutable2;
    }

    public static final MutableLiveData getExpiredMutable$p(VehicleLocationViewModel $this) {
        return $this.expiredMutable2;
    }

    /**
     * Lets outside code run applyAddress, with the same exceptions for a missing vehicle or an
     * unknown holder type.
     */
    public static final void updateWithAddress(VehicleLocationViewModel $this, BookingHolder data, LatLng location, MiniLocationAddressComponents address) {
        $this.applyAddress(data, location, address);
    }


    /**
     * Holds getTag, which AddressMapper uses to log under this view model's tag.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is never read; it only selects this public constructor, so companion
         * passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTag() {
            return VehicleLocationViewModel.access$getTAG$cp();
        }


    }

    /**
     * Computed once when the class is initialized, before companion, by passing this class to
     * getClassTag.
     */
    private final static String TAG = FragmentExtensionsKt.getClassTag(Reflection.b(VehicleLocationViewModel.class));

    public static final Companion companion = new Companion(null);
}
