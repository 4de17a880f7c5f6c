/*
 * Loads the vehicles available to the user and turns them into a flat list of headers and car
 * rows, published through LiveData together with a loading flag and error events. loadVehicles
 * subscribes to the repository and routes responses to showVehicles and failures to errorLiveData,
 * and its subscription joins the inherited disposables. getSelectedVehicle reads the last posted
 * list and picks the first car the cached current user owns.
 */
package sysalio.techonly.sdk.vehiclelist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sysalio.minisharing.R;
import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.businesslayer.model.VehiclesResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.disposables.DisposableExtensions;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.minisharing.CurrentUserOwnership;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import io.reactivex.functions.Action;
import sysalio.techonly.sdk.rxfunctions.Consumer2;
import sysalio.techonly.sdk.completeuser.CompleteUserCacheKt;

public final class VehicleListViewModel extends BaseViewModel {

    private final MiniSharingRepository vehiclesRepository;
    private final LiveDataStore inMemoryCache;
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private final MutableLiveData<VehicleListScreenData> vehicleListLiveData = new MutableLiveData<>();
    private final MutableLiveData<Event2<Throwable>> errorLiveData = new MutableLiveData<>();
    /**
     * Sent along with the first posted list, then cleared, so observers can tell the first result
     * from reloads.
     */
    private boolean firstLoad = true;
    /**
     * Read-only views of the mutable holders, so only this class can post values.
     */
    private final LiveData<VehicleListScreenData> vehicleList = vehicleListLiveData;
    private final LiveData<Event2<Throwable>> errorEvents = errorLiveData;
    private final LiveData<Boolean> loading = loadingLiveData;

    public VehicleListViewModel(MiniSharingRepository vehiclesRepository, LiveDataStore inMemoryCache) {
        this.vehiclesRepository = vehiclesRepository;
        this.inMemoryCache = inMemoryCache;
    }

    /**
     * Own vehicles come first, then shared ones, each preceded by a header only when non-empty;
     * two own cars and one shared car give header, car, car, header, car, and an empty response
     * gives an empty list.
     */
    private final void showVehicles(VehiclesResponse response) {
        List<VehicleListItem> vehicleListScreenData = new ArrayList<>();
        if (!response.getMyVehicles().isEmpty()) {
            vehicleListScreenData.add(new VehicleListItem.HeaderItem(R.string.app_mini_vehicle_list_label_my_mini));
            for (Vehicle vehicle : response.getMyVehicles()) {
                vehicleListScreenData.add(new VehicleListItem.CarItem(true, vehicle));
            }
        }
        if (!response.getOthersVehicles().isEmpty()) {
            vehicleListScreenData.add(new VehicleListItem.HeaderItem(R.string.app_mini_vehicle_list_label_shared_with_me));
            for (Vehicle vehicle2 : response.getOthersVehicles()) {
                vehicleListScreenData.add(new VehicleListItem.CarItem(false, vehicle2));
            }
        }
        // postValue works from any thread; if several posts happen before delivery, observers get
        // only the last.
        vehicleListLiveData.postValue(new VehicleListScreenData(vehicleListScreenData, firstLoad));
        firstLoad = false;
    }


    public final LiveData<Event2<Throwable>> getErrorEvents() {
        return errorEvents;
    }

    public final LiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * Returns null before any list arrives, when the list holds no car rows, or when the cached
     * user owns none of them; otherwise it returns the first owned vehicle in list order.
     */
    public final Vehicle getSelectedVehicle() {
        VehicleListScreenData data = vehicleList.getValue();
        Vehicle vehicle = null;
        if (data != null) {
            Iterable<?> items = data.getVehicles();
            if (items == null) return null;
            // Header rows are dropped so that only car rows are checked.
            List<VehicleListItem.CarItem> carItems = new ArrayList<>();
            for (Object item : items) {
                if (item instanceof VehicleListItem.CarItem) {
                    carItems.add((VehicleListItem.CarItem) item);
                }
            }
            Iterator<VehicleListItem.CarItem> iterator = carItems.iterator();
            VehicleListItem.CarItem selectedItem = null;
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                VehicleListItem.CarItem carItem = iterator.next();
                if (CurrentUserOwnership.isCurrentUserOwner(
                        carItem.getVehicle(),
                        CompleteUserCacheKt.getCachedCompleteUser(inMemoryCache))) {
                    selectedItem = carItem;
                    break;
                }
            }
            if (selectedItem == null)
                return null;
            vehicle = selectedItem.getVehicle();
        }
        return vehicle;
    }


    public final LiveData<VehicleListScreenData> getVehicleList() {
        return vehicleList;
    }

    /**
     * Have we loaded the vehicles?
     */
    private boolean hasLoaded;

    public final boolean getHasLoaded() {
        return hasLoaded;
    }

    /**
     * Each call starts a new subscription; its callbacks post true to loading, later post false
     * and set hasLoaded, render a response or post a failure.
     */
    public final void loadVehicles() {
        Disposable disposable = vehiclesRepository.getVehicles()
            .p(new Consumer2<Disposable>() {
                @Override
                public final void accept(Disposable it) {
                    loadingLiveData.postValue(true);
                }
            })
            .l(new Action() {
                @Override
                public final void run() {
                    loadingLiveData.postValue(false);
                    hasLoaded = true;
                }
            })
            .K(new Consumer2<VehiclesResponse>() {
                @Override
                public final void accept(VehiclesResponse it) {
                    showVehicles(it);
                }
            }, new Consumer2<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                    // A failure leaves the vehicle list at its last value.
                    errorLiveData.postValue(new Event2< >(it));
                }
            });
        DisposableExtensions.addTo(disposable, getDisposables());
    }


}
