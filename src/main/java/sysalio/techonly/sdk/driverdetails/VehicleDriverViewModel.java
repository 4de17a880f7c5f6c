/*
 * Holds one vehicle driver for a driver details screen and runs two repository actions on it:
 * removing the driver and changing its VIP flag. setDriver must come first, because both actions
 * read the stored vehicle ID and the current driver's user e-mail. Results leave only through
 * LiveData. The private mutable holders are written here, and observers get read-only views of the
 * same objects. Success and errors are wrapped in Event2, and loading is toggled from the
 * callbacks of each request. Each request's Disposable is passed with getDisposables() to ve.a.a.
 */
package sysalio.techonly.sdk.driverdetails;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.adddriver.MiniSharingViewModel;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.helpers.FragmentExtensionsKt;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.mf.q;
import sysalio.techonly.sdk.reactive.z;

import com.garvevik.minisharing.businesslayer.model.User;
import com.garvevik.minisharing.businesslayer.model.VehicleDriver;

import io.reactivex.disposables.Disposable;

public final class VehicleDriverViewModel extends BaseViewModel {
    /**
     * These mutable holders are written only inside this class. The LiveData fields below point at
     * the same objects, so observers cannot write back.
     */
    private final MutableLiveData<VehicleDriver> driverData;
    private final MutableLiveData<Event2<Boolean>> deleteSuccessData;
    private final MutableLiveData<Event2<DriverResult>> errorData;
    private final MutableLiveData<Boolean> loadingData;
    private final MutableLiveData<Event2<Boolean>> vipSuccessData;
    private final LiveData<VehicleDriver> driver;
    private final LiveData<Event2<Boolean>> deleteSuccess;
    private final LiveData<Event2<Boolean>> vipSuccess;
    private final LiveData<Event2<DriverResult>> errors;
    private final LiveData<Boolean> loading;
    /**
     * Null until setDriver runs; getVehicleId, deleteDriver and setDriverVip all throw rather than
     * use a missing ID.
     */
    private String vehicleId;
    private final MiniSharingRepository miniSharingRepository;

    static {
        // Computes a class tag for MiniSharingViewModel when this class loads; the result is
        // discarded.
        FragmentExtensionsKt.getClassTag(q.b(MiniSharingViewModel.class));
    }

    public VehicleDriverViewModel(MiniSharingRepository miniSharingRepository) {
        k.e(miniSharingRepository, "miniSharingRepository");
        this.miniSharingRepository = miniSharingRepository;
        this.driverData = new MutableLiveData<>();
        this.deleteSuccessData = new MutableLiveData<>();
        this.vipSuccessData = new MutableLiveData<>();
        this.errorData = new MutableLiveData<>();
        this.loadingData = new MutableLiveData<>();
        this.driver = driverData;
        this.errors = errorData;
        this.deleteSuccess = deleteSuccessData;
        this.vipSuccess = vipSuccessData;
        this.loading = loadingData;
    }

    /**
     * Reads the holder's value directly. A postValue from setDriverVip is seen here only once the
     * main thread has applied it.
     */
    public final VehicleDriver getCurrentDriver() {
        return driverData.getValue();
    }

    public final LiveData<VehicleDriver> getDriver() {
        return driver;
    }

    public final LiveData<Event2<Boolean>> getDeleteSuccess() {
        return deleteSuccess;
    }

    public final LiveData<Event2<Boolean>> getVipSuccess() {
        return vipSuccess;
    }

    public final LiveData<Event2<DriverResult>> getErrors() {
        return errors;
    }

    public final LiveData<Boolean> getLoading() {
        return loading;
    }

    public final String getVehicleId() {
        String vehicleId = this.vehicleId;
        // If k.q returns, throw null raises a NullPointerException, so this method never returns
        // null.
        if (vehicleId == null) {
            k.q("vehicleId");
            throw null;
        }
        return vehicleId;
    }

    /**
     * setValue must be called on the main thread, unlike the postValue calls in the request
     * callbacks. The driver and the vehicle ID are stored together as the pair that later requests
     * act on.
     */
    public final void setDriver(VehicleDriver vehicleDriver, String vehicleId) {
        k.e(vehicleDriver, "vehicleDriver");
        k.e(vehicleId, "vehicleId");
        driverData.setValue(vehicleDriver);
        this.vehicleId = vehicleId;
    }

    public final void deleteDriver() {
        MiniSharingRepository miniSharingRepository = this.miniSharingRepository;
        String vehicleId = this.vehicleId;
        String email = null;
        // Both checks run before the repository is called. A missing ID or e-mail therefore throws
        // synchronously to the caller, and nothing is posted to loading or errors.
        if (vehicleId == null) {
            k.q("vehicleId");
            throw null;
        }
        VehicleDriver currentDriver = getCurrentDriver();
        if (currentDriver != null) {
            User user = currentDriver.getUser();
            if (user != null) {
                email = user.getEmail();
            }
        }
        if (email == null) {
            throw new IllegalArgumentException("Mini Throw if null. ");
        }
        // The callbacks post loading true, loading false, a one-shot success Event2 or a
        // DeleteDriver error. They use postValue, which is allowed from any thread.
        Disposable disposable = miniSharingRepository.removeDriver(vehicleId, email).m(new sysalio.techonly.sdk.be.g<Disposable>() {
            @Override
            public final void e(Disposable disposable) {
                loadingData.postValue(Boolean.TRUE);
            }
        }).j(new sysalio.techonly.sdk.be.a() {
            @Override
            public final void run() {
                loadingData.postValue(Boolean.FALSE);
            }
        }).z(new sysalio.techonly.sdk.be.a() {
            @Override
            public final void run() {
                deleteSuccessData.postValue(new Event2<>(Boolean.TRUE));
            }
        }, new sysalio.techonly.sdk.be.g<Throwable>() {
            @Override
            public final void e(Throwable error) {
                errorData.postValue(new Event2<DriverResult>(new DriverResult.DeleteDriver(error)));
            }
        });
        sysalio.techonly.sdk.ve.a.a(disposable, getDisposables());
    }

    public final void setDriverVip(boolean isVip) {
        MiniSharingRepository miniSharingRepository = this.miniSharingRepository;
        String vehicleId = this.vehicleId;
        String email = null;
        if (vehicleId == null) {
            k.q("vehicleId");
            throw null;
        }
        VehicleDriver currentDriver = getCurrentDriver();
        if (currentDriver != null) {
            User user = currentDriver.getUser();
            if (user != null) {
                email = user.getEmail();
            }
        }
        // This is the same precondition as in deleteDriver: a missing driver, user or e-mail
        // throws IllegalArgumentException before updateDriver is called.
        if (email == null) {
            throw new IllegalArgumentException("Mini Throw if null. ");
        }
        Disposable disposable = miniSharingRepository.updateDriver(vehicleId, email, isVip)
                .u(new sysalio.techonly.sdk.be.h<VehicleDriver, z<? extends VehicleDriver>>() {
            @Override
            public final z<? extends VehicleDriver> apply(VehicleDriver vehicleDriver) {
                k.e(vehicleDriver, "vehicleDriver");
                // Success is posted as soon as the update returns, before the vehicle is reloaded.
                // A failing reload can therefore still post a SetDriverVip error after the success
                // event.
                vipSuccessData.postValue(new Event2<>(Boolean.TRUE));
                // reload the vehicle to pick up the updated entry for this driver
                return miniSharingRepository.fetchVehicle(getVehicleId()).z(new DriverMatcher<>(vehicleDriver));
            }
        }).p(new sysalio.techonly.sdk.be.g<Disposable>() {
            @Override
            public final void e(Disposable disposable) {
                loadingData.postValue(Boolean.TRUE);
            }
        }).l(new sysalio.techonly.sdk.be.a() {
            @Override
            public final void run() {
                loadingData.postValue(Boolean.FALSE);
            }
        }).K(new sysalio.techonly.sdk.be.g<VehicleDriver>() {
            @Override
            public final void e(VehicleDriver vehicleDriver) {
                // Replaces the shown driver with the matched one, so getCurrentDriver reflects the
                // new VIP state once the post is applied.
                driverData.postValue(vehicleDriver);
            }
        }, new sysalio.techonly.sdk.be.g<Throwable>() {
            @Override
            public final void e(Throwable error) {
                errorData.postValue(new Event2<DriverResult>(new DriverResult.SetDriverVip(error)));
            }
        });
        sysalio.techonly.sdk.ve.a.a(disposable, getDisposables());
    }

    /**
     * The private constructor limits subclasses to the two nested ones. Each subclass tags an
     * error with the action that raised it, so observers can tell a failed delete from a failed
     * VIP change.
     */
    public abstract static class DriverResult {
        private final Throwable error;

        private DriverResult(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }

        public static final class DeleteDriver extends DriverResult {
            /**
             * Each subclass keeps its own copy of the error and overrides getError, so equals,
             * hashCode and toString use that copy.
             */
            private final Throwable error;

            public DeleteDriver(Throwable error) {
                super(error);
                this.error = error;
            }

            @Override
            public Throwable getError() {
                return error;
            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof DeleteDriver) {
                        DeleteDriver other = (DeleteDriver) o;
                        if (k.a(getError(), other.getError())) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Throwable error = getError();
                return error != null ? error.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "DeleteDriver(error=" + getError() + ")";
            }
        }

        public static final class SetDriverVip extends DriverResult {
            private final Throwable error;

            public SetDriverVip(Throwable error) {
                super(error);
                this.error = error;
            }

            @Override
            public Throwable getError() {
                return error;
            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof SetDriverVip) {
                        SetDriverVip other = (SetDriverVip) o;
                        if (k.a(getError(), other.getError())) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Throwable error = getError();
                return error != null ? error.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "SetDriverVip(error=" + getError() + ")";
            }
        }
    }
}
