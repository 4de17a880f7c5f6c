/*
 * Runs the add-driver request for one vehicle and reports its progress to observers through three
 * LiveData values. sendInvitation passes the driver's details to MiniSharingRepository.addDriver
 * and attaches four callbacks. These post a loading flag of true, then false, and then either a
 * success event or an error event that carries the Throwable. Observers read the values through
 * the getters and never touch the mutable fields.
 */
package sysalio.techonly.sdk.adddriver;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.helpers.LogTags;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.mf.q;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;

import io.reactivex.disposables.Disposable;

public final class MiniSharingViewModel extends BaseViewModel {
    private final MiniSharingRepository miniSharingRepository;
    /**
     * The mutable holders are written only by the callbacks in sendInvitation, from whatever
     * thread runs them, which is why every write uses postValue.
     */
    private final MutableLiveData<Event2<Boolean>> successEvent;
    private final MutableLiveData<Event2<Throwable>> errorEvent;
    private final MutableLiveData<Boolean> loadingState;

    /**
     * These are the same objects as the mutable fields, typed as LiveData so callers can observe
     * but cannot post.
     */
    private final LiveData<Event2<Boolean>> success;
    private final LiveData<Event2<Throwable>> error;
    private final LiveData<Boolean> loading;

    static {
        // Runs once when the class is loaded; the value it returns is not stored.
        LogTags.forClass(q.b(MiniSharingViewModel.class));
    }

    public MiniSharingViewModel(MiniSharingRepository miniSharingRepository) {
        this.miniSharingRepository = miniSharingRepository;
        successEvent = new MutableLiveData<>();
        errorEvent = new MutableLiveData<>();
        loadingState = new MutableLiveData<>();

        success = successEvent;
        error = errorEvent;
        loading = loadingState;
    }

    /**
     * Each call starts a separate request. Overlapping calls all post to the same three LiveData
     * holders.
     */
    public final void sendInvitation(String email, String firstName, String lastName, String vehicleId, boolean driverFlag) {
        k.e(email, "email");
        k.e(firstName, "firstName");
        k.e(lastName, "lastName");
        k.e(vehicleId, "vehicleId");
        Disposable disposable = miniSharingRepository.addDriver(email, firstName, lastName, vehicleId, driverFlag)
                .m(new sysalio.techonly.sdk.be.g<Disposable>() {
                    @Override
                    public final void e(Disposable disposable) {
                        // postValue keeps only the latest pending value, so a quick true followed
                        // by false may reach observers as false alone.
                        loadingState.postValue(Boolean.TRUE);
                    }
                })
                .j(new sysalio.techonly.sdk.be.a() {
                    @Override
                    public final void run() {
                        loadingState.postValue(Boolean.FALSE);
                    }
                })
                .z(new sysalio.techonly.sdk.be.a() {
                    @Override
                    public final void run() {
                        // The event always wraps TRUE; a failure arrives on the error holder
                        // instead.
                        successEvent.postValue(new Event2<>(Boolean.TRUE));
                    }
                }, new sysalio.techonly.sdk.be.g<Throwable>() {
                    @Override
                    public final void e(Throwable throwable) {
                        // The Throwable is passed to observers unchanged, inside an Event2.
                        errorEvent.postValue(new Event2<>(throwable));
                    }
                });
        k.d(disposable, "miniSharingRepository.ad…Event(it))\n            })");
        // The subscription is passed together with the base class's disposables collection.
        sysalio.techonly.sdk.ve.a.a(disposable, getDisposables());
    }

    public final LiveData<Event2<Boolean>> getSuccess() {
        return success;
    }

    public final LiveData<Event2<Throwable>> getError() {
        return error;
    }

    public final LiveData<Boolean> getLoading() {
        return loading;
    }
}
