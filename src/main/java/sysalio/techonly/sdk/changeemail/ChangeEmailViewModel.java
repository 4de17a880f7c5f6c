/*
 * Drives an email change screen: changeEmail passes the old email, new email and password to the
 * repository's changeEmail call and attaches callbacks that report progress and outcome through
 * LiveData. One callback posts the loading flag as true and another posts it as false. A completed
 * call posts the new email as a success event, and a failed call posts the throwable as an error
 * event. The subscription handle goes into the base class's disposables collection. Observers only
 * get read-only LiveData views of the private mutable holders.
 */
package sysalio.techonly.sdk.changeemail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.disposables.DisposableExtensions;
import sysalio.techonly.sdk.drawable2.Event2;
import io.reactivex.functions.Action;
import sysalio.techonly.sdk.functions.Consumer2;
import sysalio.techonly.sdk.kotlin.Intrinsics;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.reactive.UserAccount;

import io.reactivex.disposables.Disposable;

public final class ChangeEmailViewModel extends BaseViewModel {
    private final UserAccount uiScheduler;
    private final MiniSharingRepository repository;

    /**
     * Only the callbacks in changeEmail write to these holders. The LiveData fields below are the
     * same objects, typed read-only for observers.
     */
    private final MutableLiveData<Event2<Throwable>> errorMutable;
    private final MutableLiveData<Boolean> loadingMutable;
    private final MutableLiveData<Event2<String>> successMutable;
    private final MutableLiveData<Boolean> enabledMutable;

    private final LiveData<Event2<Throwable>> errorData;
    private final LiveData<Event2<String>> successData;
    private final LiveData<Boolean> loadingData;
    private final LiveData<Boolean> enabledData;

    public ChangeEmailViewModel(UserAccount uiScheduler, MiniSharingRepository repository) {
        Intrinsics.e(uiScheduler, "uiScheduler");
        Intrinsics.e(repository, "repository");
        this.uiScheduler = uiScheduler;
        this.repository = repository;
        errorMutable = new MutableLiveData<>();
        loadingMutable = new MutableLiveData<>();
        successMutable = new MutableLiveData<>();
        enabledMutable = new MutableLiveData<>();
        errorData = errorMutable;
        successData = successMutable;
        loadingData = loadingMutable;
        enabledData = enabledMutable;
    }

    /**
     * Every update uses postValue, so these callbacks may run on any thread and observers still
     * receive values on the main thread. If several values are posted before delivery, observers
     * see only the last one.
     */
    public final void changeEmail(final String oldEmail, final String newEmail, final String password) {
        Intrinsics.e(oldEmail, "oldEmail");
        Intrinsics.e(newEmail, "newEmail");
        Intrinsics.e(password, "password");
        Disposable disposable = repository.changeEmail(oldEmail, newEmail, password).m(new Consumer2<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                loadingMutable.postValue(Boolean.TRUE);
            }
        }).j(new Action() {
            @Override
            public final void run() {
                loadingMutable.postValue(Boolean.FALSE);
            }
        }).s(uiScheduler).z(new Action() {
            @Override
            public final void run() {
                // The success event carries the newEmail argument captured by this method, not a
                // value returned by the repository.
                successMutable.postValue(new Event2<>(newEmail));
            }
        }, new Consumer2<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                errorMutable.postValue(new Event2<>(error));
            }
        });
        Intrinsics.d(disposable, "repository.changeEmail(o\u2026nt(error))\n            })");
        // The handle is kept in the base class's collection rather than in a field, so nothing in
        // this class records whether a change is in progress.
        DisposableExtensions.a(disposable, getDisposables());
    }

    public final LiveData<Event2<String>> getSuccess() {
        return this.successData;
    }

    public final LiveData<Boolean> isLoading() {
        return this.loadingData;
    }

    public final LiveData<Event2<Throwable>> getError() {
        return this.errorData;
    }

    public final LiveData<Boolean> isEnabled() {
        return this.enabledData;
    }
}
