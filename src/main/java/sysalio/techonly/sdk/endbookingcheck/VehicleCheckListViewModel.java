/*
 * Loads a booking through MiniSharingRepository, turns its vehicle's hard and soft checks into
 * CheckItem rows, and completes the booking, publishing results through LiveData fields that a
 * screen observes. loadBooking and completeBooking each build an Rx chain whose callbacks post the
 * loading flag, the vehicle location, the booking or a LoadState; only a successful load posts a
 * fresh check list. When completion fails with a ResponseHeadersException, the error's header
 * names are matched against check types, and the last posted list is reposted with the matching
 * items replaced. The ERROR_ON_END_BOOKING update therefore needs a list to have been loaded
 * first.
 */
package sysalio.techonly.sdk.endbookingcheck;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.bf.m;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.minisharing.CurrentUserOwnership;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.reactive.z;
import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.errors2.ResponseHeadersException;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.completeuser.CompleteUserCacheKt;

import com.garvevik.minisharing.businesslayer.model.BookingTransition;
import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.MiniLocation;
import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.businesslayer.model.VehicleCheck;
import com.garvevik.minisharing.businesslayer.model.VehicleCheckItemType;
import com.garvevik.minisharing.businesslayer.model.VehicleCheckItemTypeKt;
import com.garvevik.minisharing.businesslayer.model.VehicleChecks;
import com.garvevik.minisharing.datalayer.model.VehicleCheckItemTypeNm;
import com.garvevik.minisharing.screens.bookingcheck.model.CheckItem;
import com.garvevik.minisharing.screens.bookingcheck.model.CheckItemType;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Responsible for loading booking and managing of vehicle check list.
 */
public final class VehicleCheckListViewModel extends BaseViewModel {

    /**
     * Read only by canCheckVehicle, to look up the cached complete user.
     */
    private final LiveDataStore inMemoryCache;
    private final MiniSharingRepository bookingRepository;
    /**
     * Holds the last posted check list; handleFetchError reads it back to rebuild the list, so it
     * also serves as state.
     */
    private final MutableLiveData<VehicleCheckListUpdate> checkListLiveData;
    private final MutableLiveData<MiniBooking> bookingLiveData;
    /**
     * Every load or completion failure that is not handled through the check list posts one
     * wrapped LoadState here.
     */
    private final MutableLiveData<Event2<LoadState>> loadStateLiveData;
    /**
     * Written by the callbacks in both loadBooking and completeBooking, true in one callback and
     * false in another.
     */
    private final MutableLiveData<Boolean> loadingLiveData;
    /**
     * Refreshed from the fetched vehicle's current location on each fetch in loadBooking and
     * completeBooking; it is null when the booking has no vehicle.
     */
    private MiniLocation location;
    /**
     * Kept for callers through setBookingId and getBookingId only; loadBooking and completeBooking
     * take the id as a parameter and never read this field.
     */
    private String bookingId;

    public VehicleCheckListViewModel(
        final MiniSharingRepository bookingRepository,
        final LiveDataStore inMemoryCache
    ) {
        super();
        this.bookingRepository = bookingRepository;
        this.inMemoryCache = inMemoryCache;
        this.bookingLiveData = new MutableLiveData<>();
        this.checkListLiveData = new MutableLiveData<>();
        this.loadingLiveData = new MutableLiveData<>();
        this.loadStateLiveData = new MutableLiveData<>();
    }

    /**
     * These static helpers are how the anonymous callbacks in loadBooking and completeBooking
     * reach this instance's private members.
     */
    public static final void applyBooking(VehicleCheckListViewModel viewModel, MiniBooking booking) {
        viewModel.emitCheckList(booking);
    }

    public static final MiniSharingRepository getBookingRepository(VehicleCheckListViewModel viewModel) {
        return viewModel.bookingRepository;
    }

    public static final MutableLiveData getBookingLiveData(VehicleCheckListViewModel viewModel) {
        return viewModel.bookingLiveData;
    }

    public static final MutableLiveData getLoadStateLiveData(VehicleCheckListViewModel viewModel) {
        return viewModel.loadStateLiveData;
    }

    public static final MutableLiveData getLoadingLiveData(VehicleCheckListViewModel viewModel) {
        return viewModel.loadingLiveData;
    }

    public static final void forwardFetchError(VehicleCheckListViewModel viewModel, ResponseHeadersException e) {
        viewModel.handleFetchError(e);
    }

    public static final void setLocation(VehicleCheckListViewModel viewModel, MiniLocation location) {
        viewModel.location = location;
    }

    /**
     * Builds the hard checks first, then the soft checks, each as a CheckItem of its type with
     * true as the third constructor argument. A missing vehicle, checks object or list falls back
     * to m.f() for that half.
     */
    private void emitCheckList(MiniBooking updatedBooking) {
        List<CheckItem> hardChecks;
        List<CheckItem> softChecks;

        Vehicle vehicle = updatedBooking.getVehicle();
        VehicleChecks vehicleChecks = vehicle != null ? vehicle.getChecks() : null;

        Iterable<VehicleCheck> hardCheckItems = vehicleChecks == null ? null : vehicleChecks.getHard();
        if (hardCheckItems != null) {
            // The int from m.o only sets the list's initial capacity.
            Collection<CheckItem> collection = new ArrayList<>(m.o(hardCheckItems, 10));
            for (VehicleCheck check : hardCheckItems) {
                CheckItem item = new CheckItem(check, CheckItemType.HARD_CHECK, true);
                collection.add(item);
            }
            hardChecks = (List<CheckItem>) collection;
        } else {
            hardChecks = m.f();
        }

        Iterable<VehicleCheck> softCheckItems = vehicleChecks == null ? null : vehicleChecks.getSoft();
        if (softCheckItems != null) {
            Collection<CheckItem> collection = new ArrayList<>(m.o(softCheckItems, 10));
            for (VehicleCheck item : softCheckItems) {
                collection.add(new CheckItem(item, CheckItemType.SOFT_CHECK, true));
            }
            softChecks = (List<CheckItem>) collection;
        } else {
            softChecks = m.f();
        }

        // The hard and soft lists go to m.T in that order, and the result is posted as a
        // FIRST_FETCH update; postValue allows this to run off the main thread.
        List<CheckItem> checks = m.T(hardChecks, softChecks);
        checkListLiveData.postValue(new VehicleCheckListUpdate(checks, UpdateType.FIRST_FETCH));
    }

    /**
     * Runs only for completion errors that are a ResponseHeadersException and not network errors.
     * If the exception has no headers, or no check list has been posted yet, it posts nothing and
     * no error state reaches the screen.
     */
    private void handleFetchError(ResponseHeadersException e) {
        Set<String> headerKeys;
        List<CheckItem> checkItems;
        Map<String, List<String>> headers = e.getHeaders();
        if (headers != null && (headerKeys = headers.keySet()) != null) {
            List<VehicleCheckItemType> itemsFailedValidation = this.parseCheckItemTypes(headerKeys);
            // getValue returns the last value applied on the main thread, so a list still waiting
            // in postValue is not seen here.
            VehicleCheckListUpdate update = this.checkListLiveData.getValue();
            if (update != null && ((checkItems = update.getItems()) != null)) {
                // Example: with items of types X, Y and Z and one header key that maps to Y, the
                // new list keeps X and Z unchanged and puts the replacement for Y from
                // copyWithDefaults$default in second place. The original order is kept.
                ArrayList<CheckItem> collection = new ArrayList<>(m.o(checkItems, 10));
                for (CheckItem item : checkItems) {
                    // Items named in the error headers are marked as not passed
                    if (itemsFailedValidation.contains(item.getCheck().getType())) {
                        item = CheckItem.copyWithDefaults$default(item, null, null, false, 3, null);
                    }
                    collection.add(item);
                }
                this.checkListLiveData.postValue(new VehicleCheckListUpdate(collection, UpdateType.ERROR_ON_END_BOOKING));
            }
        }
    }

    /**
     * Header keys that VehicleCheckItemTypeNm.Companion.fromValue does not recognise, or that
     * convert to null, are skipped, so unrelated headers are ignored. Two keys that map to one
     * type add it twice, which contains tolerates.
     */
    private List<VehicleCheckItemType> parseCheckItemTypes(Set<String> keys) {
        ArrayList<VehicleCheckItemType> types = new ArrayList<VehicleCheckItemType>();
        for (String key : keys) {
            VehicleCheckItemTypeNm vehicleCheckItemTypeNm = VehicleCheckItemTypeNm.Companion.fromValue(key);
            VehicleCheckItemType vehicleCheckItemType = vehicleCheckItemTypeNm != null ? VehicleCheckItemTypeKt.toVehicleCheckItemType(vehicleCheckItemTypeNm) : null;
            if (vehicleCheckItemType == null) continue;
            types.add(vehicleCheckItemType);
        }
        return types;
    }

    /**
     * The function passed to u receives the fetched booking, refreshes the location from it and
     * returns the COMPLETE transition request with the given message. Unlike loadBooking, success
     * posts only the booking and does not rebuild the check list.
     */
    public final void completeBooking(final String bookingId, final String message) {
        k.e(bookingId, "bookingId");
        Disposable disposable = this.bookingRepository.getBooking(bookingId).u(new h<MiniBooking, z<? extends MiniBooking>>() {

            @Override
            public final z<? extends MiniBooking> apply(MiniBooking updatedBooking) {
                k.e(updatedBooking, "updatedBooking");
                VehicleCheckListViewModel viewModel = VehicleCheckListViewModel.this;
                Vehicle vehicle = updatedBooking.getVehicle();
                VehicleCheckListViewModel.setLocation(viewModel, vehicle != null ? vehicle.getCurrentLocation() : null);
                // The transition uses the bookingId parameter, not an id taken from the fetched
                // booking.
                return VehicleCheckListViewModel.getBookingRepository(VehicleCheckListViewModel.this).transitionBooking(bookingId, BookingTransition.COMPLETE, message);
            }

        }).p(new sysalio.techonly.sdk.be.g<Disposable>() {

            @Override
            public final void e(Disposable disposable) {
                // Raises the loading flag; the callback passed to l lowers it.
                VehicleCheckListViewModel.getLoadingLiveData(VehicleCheckListViewModel.this).postValue(Boolean.TRUE);
            }

        }).l(new sysalio.techonly.sdk.be.a() {

            @Override
            public final void run() {
                VehicleCheckListViewModel.getLoadingLiveData(VehicleCheckListViewModel.this).postValue(Boolean.FALSE);
            }

        }).K(new sysalio.techonly.sdk.be.g<MiniBooking>() {

            @Override
            public final void e(MiniBooking booking) {
                VehicleCheckListViewModel.getBookingLiveData(VehicleCheckListViewModel.this).postValue(booking);
            }

        }, new sysalio.techonly.sdk.be.g<Throwable>() {

            @Override
            public final void e(Throwable error) {
                // Every error is passed to sysalio.techonly.sdk.mh.a.e before it is classified.
                sysalio.techonly.sdk.mh.a.e(error);
                // Network errors are tested first, so an error that is both a network error and a
                // ResponseHeadersException is reported as no-network and the check list is left
                // alone.
                if (CoreErrorMapper.isNetworkError(error)) {
                    MutableLiveData loadStateLiveData = VehicleCheckListViewModel.getLoadStateLiveData(VehicleCheckListViewModel.this);
                    k.d(error, "error");
                    LoadState loadState = new LoadState.EndBookingNoNetworkError(error);
                    loadStateLiveData.postValue(new Event2<LoadState>(loadState));
                } else if (error instanceof ResponseHeadersException) {
                    // Header errors are not posted as a LoadState; they show up only as an
                    // ERROR_ON_END_BOOKING check list update.
                    VehicleCheckListViewModel.forwardFetchError(VehicleCheckListViewModel.this, (ResponseHeadersException) error);
                } else {
                    // Every other failure becomes EndBookingGeneralError.
                    MutableLiveData loadStateLiveData2 = VehicleCheckListViewModel.getLoadStateLiveData(VehicleCheckListViewModel.this);
                    k.d(error, "error");
                    LoadState loadState = new LoadState.EndBookingGeneralError(error);
                    loadStateLiveData2.postValue(new Event2<LoadState>(loadState));
                }
            }

        });
        k.d(disposable, "bookingRepository.getBoo\u2026         }\n            })");
        sysalio.techonly.sdk.ve.a.a(disposable, this.getDisposables());
    }

    public final LiveData<VehicleCheckListUpdate> getCheckList() {
        return this.checkListLiveData;
    }

    public final LiveData<MiniBooking> getBooking() {
        return this.bookingLiveData;
    }

    public final String getBookingId() {
        return this.bookingId;
    }

    public final LiveData<Event2<LoadState>> getLoadState() {
        return this.loadStateLiveData;
    }

    public final LiveData<Boolean> getLoadingState() {
        return this.loadingLiveData;
    }

    public final MiniLocation getLocation() {
        return this.location;
    }

    /**
     * Ownership is decided by CurrentUserOwnership against the complete user cached in
     * inMemoryCache, not by any booking this view model holds.
     */
    public final boolean canCheckVehicle(Vehicle vehicle) {
        k.e(vehicle, "vehicle");
        return CurrentUserOwnership.isCurrentUserOwner(vehicle, CompleteUserCacheKt.getCachedCompleteUser(this.inMemoryCache));
    }

    /**
     * Fetches one booking. On success it refreshes the location and posts the check list built
     * from it, without posting to bookingLiveData; on failure it posts a load-phase LoadState.
     */
    public final void loadBooking(final String bookingId) {
        k.e(bookingId, "bookingId");
        Disposable disposable = this.bookingRepository.getBooking(bookingId).p(new sysalio.techonly.sdk.be.g<Disposable>() {

            @Override
            public final void e(Disposable disposable) {
                VehicleCheckListViewModel.getLoadingLiveData(VehicleCheckListViewModel.this).postValue(Boolean.TRUE);
            }

        }).l(new sysalio.techonly.sdk.be.a() {

            @Override
            public final void run() {
                VehicleCheckListViewModel.getLoadingLiveData(VehicleCheckListViewModel.this).postValue(Boolean.FALSE);
            }

        }).K(new sysalio.techonly.sdk.be.g<MiniBooking>() {

            @Override
            public final void e(MiniBooking booking) {
                VehicleCheckListViewModel viewModel = VehicleCheckListViewModel.this;
                Vehicle vehicle = booking.getVehicle();
                VehicleCheckListViewModel.setLocation(viewModel, vehicle != null ? vehicle.getCurrentLocation() : null);
                VehicleCheckListViewModel viewModel2 = VehicleCheckListViewModel.this;
                k.d(booking, "booking");
                // This is the only call to emitCheckList, so only a successful load produces a
                // FIRST_FETCH list.
                VehicleCheckListViewModel.applyBooking(viewModel2, booking);
            }

        }, new sysalio.techonly.sdk.be.g<Throwable>() {

            @Override
            public final void e(Throwable error) {
                sysalio.techonly.sdk.mh.a.e(error);
                // Loading has no ResponseHeadersException branch, so every failure that is not a
                // network error becomes LoadGeneralError.
                if (CoreErrorMapper.isNetworkError(error)) {
                    k.d(error, "error");
                    LoadState loadState = new LoadState.LoadNoNetworkError(error);
                    VehicleCheckListViewModel.getLoadStateLiveData(VehicleCheckListViewModel.this).postValue(new Event2<LoadState>(loadState));
                } else {
                    k.d(error, "error");
                    LoadState loadState = new LoadState.LoadGeneralError(error);
                    VehicleCheckListViewModel.getLoadStateLiveData(VehicleCheckListViewModel.this).postValue(new Event2<LoadState>(loadState));
                }
            }

        });
        k.d(disposable, "bookingRepository.getBoo\u2026oadError))\n            })");
        sysalio.techonly.sdk.ve.a.a(disposable, this.getDisposables());
    }

    public final void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    /**
     * FIRST_FETCH marks lists built by emitCheckList; ERROR_ON_END_BOOKING marks lists rebuilt by
     * handleFetchError after a completion failure.
     */
    public enum UpdateType {
        FIRST_FETCH,
        ERROR_ON_END_BOOKING;
    }

    /**
     * The private constructor means only classes nested in this file can extend it. Four are
     * declared: two for the load phase and two for completion.
     */
    public static abstract class LoadState {

        private LoadState() {
        }

        /**
         * Posted by completeBooking for failures that are neither network errors nor a
         * ResponseHeadersException.
         */
        public static final class EndBookingGeneralError extends LoadState {
            private final Throwable error;

            public EndBookingGeneralError(Throwable error) {
                k.e(error, "error");
                this.error = error;
            }

            @Override
            public boolean equals(Object object) {
                // Equal when it is the same object, or when k.a holds for the two errors; any
                // other type is unequal.
                if (this != object) {
                    if (object instanceof EndBookingGeneralError) {
                        EndBookingGeneralError endbookinggeneralerror = (EndBookingGeneralError) object;
                        if (k.a(this.error, endbookinggeneralerror.error)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Throwable throwable = this.error;
                // Uses the error's own hash, or 0 if the field is null.
                return throwable != null ? throwable.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "EndBookingGeneralError(error=" + this.error + ")";
            }
        }

        /**
         * Posted by completeBooking when CoreErrorMapper.isNetworkError accepts the error.
         */
        public static final class EndBookingNoNetworkError extends LoadState {
            private final Throwable error;

            public EndBookingNoNetworkError(Throwable error) {
                k.e(error, "error");
                this.error = error;
            }

            @Override
            public boolean equals(Object object) {
                if (this != object) {
                    if (object instanceof EndBookingNoNetworkError) {
                        EndBookingNoNetworkError endbookingnonetworkerror = (EndBookingNoNetworkError) object;
                        if (k.a(this.error, endbookingnonetworkerror.error)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Throwable throwable = this.error;
                return throwable != null ? throwable.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "EndBookingNoNetworkError(error=" + this.error + ")";
            }
        }

        /**
         * Posted by loadBooking for any failure that is not a network error.
         */
        public static final class LoadGeneralError extends LoadState {
            private final Throwable error;

            public LoadGeneralError(Throwable error) {
                k.e(error, "error");
                this.error = error;
            }

            @Override
            public boolean equals(Object object) {
                if (this != object) {
                    if (object instanceof LoadGeneralError) {
                        LoadGeneralError loadgeneralerror = (LoadGeneralError) object;
                        if (k.a(this.error, loadgeneralerror.error)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Throwable throwable = this.error;
                return throwable != null ? throwable.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "LoadCheckListGeneralError(error=" + this.error + ")";
            }
        }

        /**
         * Posted by loadBooking when CoreErrorMapper.isNetworkError accepts the error.
         */
        public static final class LoadNoNetworkError extends LoadState {
            private final Throwable error;

            public LoadNoNetworkError(Throwable error) {
                k.e(error, "error");
                this.error = error;
            }

            @Override
            public boolean equals(Object object) {
                if (this != object) {
                    if (object instanceof LoadNoNetworkError) {
                        LoadNoNetworkError loadnonetworkerror = (LoadNoNetworkError) object;
                        if (k.a(this.error, loadnonetworkerror.error)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Throwable throwable = this.error;
                return throwable != null ? throwable.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "LoadCheckListNoNetwork(error=" + this.error + ")";
            }
        }

    }

    /**
     * Pairs a check list with the reason it was posted, so observers of one LiveData can tell a
     * fresh load from a refresh after an error.
     */
    public static final class VehicleCheckListUpdate {
        private final List<CheckItem> items;
        private final UpdateType updateType;

        public VehicleCheckListUpdate(List<CheckItem> items, UpdateType updateType) {
            k.e(items, "checkListItems");
            k.e(updateType, "updateType");
            // The list is stored as given, not copied, so handleFetchError reads the same list
            // object that was posted.
            this.items = items;
            this.updateType = updateType;
        }

        public final List<CheckItem> getItems() {
            return this.items;
        }

        public final UpdateType getUpdateType() {
            return this.updateType;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof VehicleCheckListUpdate) {
                    VehicleCheckListUpdate vehiclechecklistupdate = (VehicleCheckListUpdate) other;
                    // The items are compared first; a mismatch there returns false before the
                    // update type is checked.
                    if (!k.a(this.items, vehiclechecklistupdate.items)) return false;
                    if (k.a(this.updateType, vehiclechecklistupdate.updateType)) return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int n;
            List<CheckItem> checkItems = this.items;
            // Combines the two hashes with a multiplier of 31: if the list hashes to 2 and the
            // update type to 5, the result is 2 * 31 + 5 = 67.
            int n2 = (checkItems != null ? checkItems.hashCode() : 0) * 31;
            UpdateType updateType = this.updateType;
            if (updateType != null) {
                n = updateType.hashCode();
            } else {
                n = 0;
            }
            return n2 + n;
        }

        @Override
        public String toString() {
            return "VehicleCheckListUpdate(checkListItems=" + this.items + ", updateType=" + this.updateType + ")";
        }
    }
}
