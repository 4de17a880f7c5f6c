/*
 * Supplies a vehicle details screen with a VehicleDataHolder whose vehicle location carries an
 * address, along with a loading flag. fillVehicleLocationAddress accepts either a full holder (a
 * booking with a vehicle) or a partial holder (a vehicle only). It posts the holder unchanged when
 * the vehicle has no current location or already has an address. Otherwise it starts a reverse
 * geocode through the injected AddressSearch. A result goes through AddressToLocationMapper to
 * publishAddressUpdate, which copies the holder with a new MiniLocation and posts it, while a
 * failure posts the original holder. Observers read getVehicleDetails and getLoading, and only
 * this class writes to the mutable LiveData behind them.
 */
package sysalio.techonly.sdk.booking3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.address.AddressSearch;
import sysalio.techonly.sdk.af.m;
import sysalio.techonly.sdk.logging.LogTagKt;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.mf.q;
import sysalio.techonly.sdk.minifragment.BaseViewModel;

import com.google.android.gms.maps.model.LatLng;
import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.MiniLocation;
import com.garvevik.minisharing.businesslayer.model.MiniLocationAddressComponents;
import com.garvevik.minisharing.businesslayer.model.Vehicle;

import io.reactivex.disposables.Disposable;

public final class VehicleLocationViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion(null);
    /**
     * The tag is also used by AddressToLocationMapper through Companion.getLogTag, so both classes
     * tag their entries the same way.
     */
    private static final String LOG_TAG = LogTagKt.getLogTag(q.b(VehicleLocationViewModel.class));
    private final AddressSearch addressProvider;
    private final LiveData<Boolean> loading;
    /**
     * Set to TRUE by the Disposable callback and to FALSE by the run callback in the geocoding
     * chain, and never written elsewhere.
     */
    private final MutableLiveData<Boolean> loadingState;
    private final LiveData<VehicleDetailsFragment.VehicleDataHolder> vehicleDetails;
    private final MutableLiveData<VehicleDetailsFragment.VehicleDataHolder> vehicleDetailsData;

    public VehicleLocationViewModel(AddressSearch addressProvider) {
        k.e(addressProvider, "addressProvider");
        this.addressProvider = addressProvider;
        this.loadingState = new MutableLiveData<>();
        this.vehicleDetailsData = new MutableLiveData<>();
        // The public fields are the same objects as the mutable ones, typed as LiveData so outside
        // code can observe but not post.
        this.vehicleDetails = this.vehicleDetailsData;
        this.loading = this.loadingState;
    }

    /**
     * The LatLng parameter supplies the coordinates for the new MiniLocation, and address becomes
     * its address. The holder's subtype decides how the copy is built, so a full holder stays full
     * and a partial one stays partial.
     */
    private final void publishAddressUpdate(VehicleDetailsFragment.VehicleDataHolder vehicleDetailsDataHolder, LatLng londonAddress, MiniLocationAddressComponents address) {
        VehicleDetailsFragment.VehicleDataHolder holder;
        sysalio.techonly.sdk.mh.a.i(LOG_TAG).a("updating data before sending new address to ui");
        if (vehicleDetailsDataHolder instanceof VehicleDetailsFragment.VehicleDataHolder.FullVehicleDataHolder) {
            sysalio.techonly.sdk.mh.a.i(LOG_TAG).a("Data was FullVehicleDataHolder");
            VehicleDetailsFragment.VehicleDataHolder.FullVehicleDataHolder fullVehicleDataHolder = (VehicleDetailsFragment.VehicleDataHolder.FullVehicleDataHolder) vehicleDetailsDataHolder;
            // The booking copy below swaps in a vehicle whose only change is a MiniLocation built
            // from the given coordinates and address.
            MiniBooking booking = fullVehicleDataHolder.getBooking();
            Vehicle vehicle = fullVehicleDataHolder.getBooking().getVehicle();
            if (vehicle == null) {
                throw new IllegalArgumentException("Mini Throw if null. ");
            }
            // The default masks keep every property except the replaced location / vehicle.
            holder = fullVehicleDataHolder.copy(MiniBooking.copy$default(booking, null, null, null, null, null, null, null, null, null, null, null, null, Vehicle.copy$default(vehicle, null, null, null, null, null, new MiniLocation(londonAddress.latitude, londonAddress.longitude, address), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 134217695, null), null, null, null, null, null, false, 520191, null));
        } else if (vehicleDetailsDataHolder instanceof VehicleDetailsFragment.VehicleDataHolder.PartialVehicleDataHolder) {
            sysalio.techonly.sdk.mh.a.i(LOG_TAG).a("Data was PartialVehicleDataHolder");
            VehicleDetailsFragment.VehicleDataHolder.PartialVehicleDataHolder partialVehicleDataHolder = (VehicleDetailsFragment.VehicleDataHolder.PartialVehicleDataHolder) vehicleDetailsDataHolder;
            // The startsAt and endsAt values are passed back unchanged, so only the vehicle's
            // location differs in the copy.
            holder = partialVehicleDataHolder.copy(Vehicle.copy$default(partialVehicleDataHolder.getVehicle(), null, null, null, null, null, new MiniLocation(londonAddress.latitude, londonAddress.longitude, address), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 134217695, null), partialVehicleDataHolder.getStartsAt(), partialVehicleDataHolder.getEndsAt());
        } else {
            // Any holder subtype other than the two handled above throws m, so adding a subtype
            // requires a branch here and in fillVehicleLocationAddress.
            throw new m();
        }
        sysalio.techonly.sdk.mh.a.i(LOG_TAG).a("Sending new data with address to ui");
        // postValue may be called from any thread, and LiveData delivers the latest posted value
        // on the main thread, so a rapid second post can replace this one before observers see it.
        this.vehicleDetailsData.postValue(holder);
    }

    public final LiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final LiveData<VehicleDetailsFragment.VehicleDataHolder> getVehicleDetails() {
        return this.vehicleDetails;
    }

    /**
     * Every path that does not throw ends with one post to vehicleDetailsData, whether it is the
     * given holder, an updated copy or the original after a failure. The post is immediate in two
     * cases and asynchronous when geocoding is needed.
     */
    public final void fillVehicleLocationAddress(VehicleDetailsFragment.VehicleDataHolder vehicleDetailsDataHolder) {
        Vehicle vehicle;
        k.e(vehicleDetailsDataHolder, "vehicleDetailsDataHolder");
        sysalio.techonly.sdk.mh.a.i(LOG_TAG).a("fillVehicleLocationAddress. vehicleDetailsDataHolder:" + vehicleDetailsDataHolder);
        if (vehicleDetailsDataHolder instanceof VehicleDetailsFragment.VehicleDataHolder.FullVehicleDataHolder) {
            vehicle = ((VehicleDetailsFragment.VehicleDataHolder.FullVehicleDataHolder) vehicleDetailsDataHolder).getBooking().getVehicle();
            // A full holder whose booking lacks a vehicle is rejected in the same way as in
            // VehicleDetailsMapper.
            if (vehicle == null) {
                throw new IllegalArgumentException("Mini Throw if null. ");
            }
        } else if (vehicleDetailsDataHolder instanceof VehicleDetailsFragment.VehicleDataHolder.PartialVehicleDataHolder) {
            vehicle = ((VehicleDetailsFragment.VehicleDataHolder.PartialVehicleDataHolder) vehicleDetailsDataHolder).getVehicle();
        } else {
            throw new m();
        }
        // With no current location there are no coordinates to geocode, so the holder goes out as
        // is and loading is never set.
        if (vehicle.getCurrentLocation() == null) {
            this.vehicleDetailsData.postValue(vehicleDetailsDataHolder);
        } else if (vehicle.getCurrentLocation().getAddress() != null) {
            sysalio.techonly.sdk.mh.a.i(LOG_TAG).a("Vehicle already has an address, just send to view");
            this.vehicleDetailsData.postValue(vehicleDetailsDataHolder);
        } else {
            sysalio.techonly.sdk.mh.a.i(LOG_TAG).a("Vehicle already has NO address, reverse geocode");
            Vehicle locatedVehicle = vehicle;
            // The coordinates come from the current location checked above. The Disposable
            // callback posts TRUE to loadingState, the run callback posts FALSE, and results go
            // through AddressToLocationMapper before the success or error callback is reached.
            Disposable disposable = AddressSearch.AddressSearchDefaults.reverseGeocode$default(this.addressProvider, vehicle.getCurrentLocation().getLat(), vehicle.getCurrentLocation().getLng(), null, 4, null).M(sysalio.techonly.sdk.we.a.c()).p(new sysalio.techonly.sdk.be.g<Disposable>() {
                @Override
                public final void e(Disposable subscription) {
                    sysalio.techonly.sdk.mh.a.i(LOG_TAG).a("show loading");
                    loadingState.postValue(Boolean.TRUE);
                }
            }).l(new sysalio.techonly.sdk.be.a() {
                @Override
                public final void run() {
                    sysalio.techonly.sdk.mh.a.i(LOG_TAG).a("hide loading");
                    loadingState.postValue(Boolean.FALSE);
                }
            }).z(AddressToLocationMapper.INSTANCE).D(sysalio.techonly.sdk.zd.a.a()).K(new sysalio.techonly.sdk.be.g<MiniLocationAddressComponents>() {
                @Override
                public final void e(MiniLocationAddressComponents newAddress) {
                    sysalio.techonly.sdk.mh.a.i(LOG_TAG).a("updating data before sending new address");
                    // The LatLng is rebuilt from the same coordinates that were geocoded, so the
                    // new MiniLocation pairs the returned address with the point it describes. For
                    // example, a vehicle at 51.5, -0.12 keeps 51.5, -0.12 alongside the new
                    // address.
                    LatLng latLng = new LatLng(locatedVehicle.getCurrentLocation().getLat(), locatedVehicle.getCurrentLocation().getLng());
                    publishAddressUpdate(vehicleDetailsDataHolder, latLng, newAddress);
                }
            }, new sysalio.techonly.sdk.be.g<Throwable>() {
                @Override
                public final void e(Throwable error) {
                    // Posting the original holder means the screen still gets the vehicle, just
                    // without an address, instead of waiting for a post that never comes.
                    sysalio.techonly.sdk.mh.a.i(LOG_TAG).c(error, "an error occurred when reverse geocoding address, send old data");
                    vehicleDetailsData.postValue(vehicleDetailsDataHolder);
                }
            });
            // The Disposable is passed together with getDisposables() from BaseViewModel.
            sysalio.techonly.sdk.ve.a.a(disposable, getDisposables());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * AddressToLocationMapper reads the tag here.
         */
        public final String getLogTag() {
            return VehicleLocationViewModel.LOG_TAG;
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
