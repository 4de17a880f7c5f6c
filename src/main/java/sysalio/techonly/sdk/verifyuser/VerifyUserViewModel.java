package sysalio.techonly.sdk.verifyuser;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;

import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.mf.Intrinsics;

/**
 * Checks the password of the signed-in user before a booking starts: it signs in again with the
 * user's e-mail address (read from the account details) and the typed password. A wrong password
 * fails like a failed sign-in (ServiceException UNAUTHORIZED). The session in use is kept; the
 * credentials of this sign-in are not stored.
 */
public final class VerifyUserViewModel extends BaseViewModel {

    private final UserAccountRepository repository;

    private final MutableLiveData<Event2<Boolean>> passwordVerified = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Event2<Throwable>> error = new MutableLiveData<>();

    public VerifyUserViewModel(UserAccountRepository repository) {
        Intrinsics.e(repository, "repository");
        this.repository = repository;
    }

    /** One event per successful check. */
    public final LiveData<Event2<Boolean>> getPasswordVerified() {
        return passwordVerified;
    }

    public final LiveData<Boolean> getLoading() {
        return loading;
    }

    /** One event per failed check: the account details could not be read or the sign-in failed. */
    public final LiveData<Event2<Throwable>> getError() {
        return error;
    }

    public final void verifyPassword(String password) {
        Intrinsics.e(password, "password");
        Disposable disposable = repository.getUserAccountDetails()
                .flatMap(details -> repository.signIn(details.getEmail(), password, false))
                .doOnSubscribe(subscription -> loading.postValue(true))
                .doFinally(() -> loading.postValue(false))
                .subscribe(
                        credentials -> passwordVerified.postValue(new Event2<>(true)),
                        throwable -> error.postValue(new Event2<>(throwable)));
        getDisposables().add(disposable);
    }
}
