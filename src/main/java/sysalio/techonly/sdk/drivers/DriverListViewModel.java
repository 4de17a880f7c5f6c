/*
 * Turns a vehicle's drivers into adapter rows for a driver list screen and publishes them through
 * LiveData, together with a loading flag and error events wrapped in Event2. loadVehicle must run
 * first, because it stores the vehicle that getVehicle and fetchUpdatedVehicle read. Both paths
 * end in buildScreenData, which posts a new DriverListScreenData. fetchUpdatedVehicle asks the
 * repository for the vehicle again by id and, on success, replaces the stored one.
 */
package sysalio.techonly.sdk.drivers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import sysalio.techonly.sdk.bf.CollectionsKt;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.drivers2.DriverListItem;
import sysalio.techonly.sdk.helpers.FragmentExtensionsKt;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.mf.Intrinsics;
import sysalio.techonly.sdk.mf.Reflection;

import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.businesslayer.model.VehicleDriver;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class DriverListViewModel extends BaseViewModel {

    private final MiniSharingRepository repository;

    /**
     * All three holders are written only with postValue, so any thread may update them; observers
     * receive values on the main thread and may see only the last of several quick posts.
     */
    private final MutableLiveData<DriverListScreenData> screenData = new MutableLiveData<>();
    private final MutableLiveData<Event2<Throwable>> errorEvents = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    /**
     * Read-only views of the holders above, returned by the getters so that callers cannot post
     * values themselves.
     */
    private final LiveData<DriverListScreenData> screenDataLive = screenData;
    private final LiveData<Event2<Throwable>> errorEventsLive = errorEvents;
    private final LiveData<Boolean> loadingLive = loadingState;

    /**
     * Null until loadVehicle runs, and getVehicle will not return it while it is null.
     */
    private Vehicle vehicle;

    public DriverListViewModel(MiniSharingRepository miniSharingRepository) {
        Intrinsics.e(miniSharingRepository, "miniSharingRepository");
        this.repository = miniSharingRepository;
    }

    /**
     * Builds driver rows or placeholders, inserts an optional header row at index 0 of the list
     * returned by CollectionsKt.h0, and posts the result together with the vehicle it came from.
     */
    private void buildScreenData(Vehicle vehicle) {
        List<VehicleDriver> actualDrivers = vehicle.getDrivers();
        // A null driver list is treated like an empty one and so produces placeholders.
        if (actualDrivers == null) {
            actualDrivers = CollectionsKt.f();
        }
        List<DriverListItem.DriversAdapterItem> placeholderItems;
        if (actualDrivers.isEmpty()) {
            // no drivers yet: fill the list with placeholder entries
            placeholderItems = new ArrayList<>();
            // Always nine placeholder rows, no matter how many peers the vehicle allows.
            for (int i = 0; i < 9; i++) {
                placeholderItems.add(DriverListItem.DriversAdapterItem.Placeholder.INSTANCE);
            }
        } else {
            placeholderItems = new ArrayList<>(CollectionsKt.o(actualDrivers, 10));
            for (VehicleDriver driver : actualDrivers) {
                // invitedBy is the user's image URL and is the first DriverData argument; a single
                // driver without it makes the whole build throw IllegalArgumentException, and then
                // nothing is posted.
                String invitedBy = driver.getUser().getImageUrl();
                if (invitedBy == null) {
                    String message = "Mini Throw if null. ";
                    throw new IllegalArgumentException(message);
                }
                placeholderItems.add(new DriverListItem.DriversAdapterItem.DriverData(invitedBy,
                        driver.getUser().getName(), driver.getUser().getStatus(), driver.getUser().getEmail()));
            }
        }
        List<DriverListItem.DriversAdapterItem> flattenList = CollectionsKt.h0(placeholderItems);
        Integer maxDrivers = vehicle.getNumberOfPeersAllowed();
        Integer invitedPeers = vehicle.getNumberOfPeersInvited();
        // The header row needs both counts, so if either one is null the list starts straight with
        // drivers or placeholders. Example: 5 allowed and 2 invited gives RemainingInvites(3) at
        // index 0.
        if (maxDrivers != null && invitedPeers != null) {
            int availableInvites = maxDrivers - invitedPeers;
            flattenList.add(0, new DriverListItem.DriversAdapterItem.RemainingInvites(availableInvites));
        }

        screenData.postValue(new DriverListScreenData(vehicle, flattenList));
    }

    public final LiveData<DriverListScreenData> getScreenDataLive() {
        return this.screenDataLive;
    }

    public final LiveData<Event2<Throwable>> getErrorEventsLive() {
        return this.errorEventsLive;
    }

    public final LiveData<Boolean> getLoadingLive() {
        return this.loadingLive;
    }

    /**
     * Before loadVehicle has run, this ends in an exception instead of returning null.
     */
    public final Vehicle getVehicle() {
        Vehicle vehicle = this.vehicle;
        if (vehicle != null) {
            return vehicle;
        } else {
            Intrinsics.q("vehicle");
            throw null;
        }
    }

    /**
     * Posts loading true, stores the vehicle, builds and posts the rows, then posts loading false;
     * if buildScreenData throws, loading stays true, and because the two flags are posted back to
     * back, observers may receive only false.
     */
    public final void loadVehicle(Vehicle vehicle) {
        Intrinsics.e(vehicle, "vehicle");

        loadingState.postValue(true);

        this.vehicle = vehicle;

        buildScreenData(vehicle);

        loadingState.postValue(false);
    }


    /**
     * Requires loadVehicle first, because the id comes from getVehicle. The four callbacks in turn
     * post loading true, post loading false, store the fetched vehicle and rebuild from it, and
     * post the error wrapped in Event2.
     */
    public final void fetchUpdatedVehicle() {
        Disposable disposable = repository.fetchVehicle(getVehicle().getId())
                .p(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        loadingState.postValue(Boolean.TRUE);
                    }
                })
                .l(new Action() {
                    @Override
                    public final void run() {
                        loadingState.postValue(Boolean.FALSE);
                    }
                })
                .K(new Consumer<Vehicle>() {
                    @Override
                    public final void accept(Vehicle newVehicle) {
                        DriverListViewModel viewModel = DriverListViewModel.this;
                        Intrinsics.d(newVehicle, "newVehicle");
                        // Stored before rebuilding, so that buildScreenData and later getVehicle
                        // calls see the fetched vehicle.
                        viewModel.vehicle = newVehicle;
                        DriverListViewModel viewModel2 = DriverListViewModel.this;
                        viewModel2.buildScreenData(viewModel2.getVehicle());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        // Failures reach observers only as Event2 values, and the stored vehicle
                        // and screen data stay as they were.
                        errorEvents.postValue(new Event2<>(it));
                    }
                });
        Intrinsics.d(disposable, "miniSharingRepository.fe\u2026Event(it))\n            })");
        sysalio.techonly.sdk.ve.a.a(disposable, getDisposables());
    }

    /**
     * Pairs a vehicle with the rows built from it, and is compared and hashed by both fields.
     */
    public static final class DriverListScreenData {

        private final Vehicle vehicle;

        private final List<DriverListItem.DriversAdapterItem> listItems;

        public DriverListScreenData(Vehicle vehicle, List<? extends DriverListItem.DriversAdapterItem> listItems) {
            Intrinsics.e(vehicle, "vehicle");
            Intrinsics.e(listItems, "listItems");
            this.vehicle = vehicle;
            this.listItems = (List<DriverListItem.DriversAdapterItem>) listItems;
        }

        public final List<DriverListItem.DriversAdapterItem> getListItems() {
            return this.listItems;
        }

        public final Vehicle getVehicle() {
            return this.vehicle;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof DriverListScreenData) {
                    DriverListScreenData other2 = (DriverListScreenData) other;
                    if (Intrinsics.a(this.vehicle, other2.vehicle) && Intrinsics.a(this.listItems, other2.listItems)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Vehicle hash times 31 plus list hash, with a null field counting as 0.
         */
        public int hashCode() {
            Vehicle vehicle = this.vehicle;
            int hashCode = (vehicle != null ? vehicle.hashCode() : 0) * 31;
            List<DriverListItem.DriversAdapterItem> list = this.listItems;
            return hashCode + (list != null ? list.hashCode() : 0);
        }

        public String toString() {
            return "DriverListScreenData(vehicle=" + this.vehicle + ", listItems=" + this.listItems + ")";
        }
    }

    static {
        FragmentExtensionsKt.getClassTag(Reflection.b(DriverListViewModel.class));
    }
}
