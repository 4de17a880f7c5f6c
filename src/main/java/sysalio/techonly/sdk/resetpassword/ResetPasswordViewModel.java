/*
 * Requests a password reset for an e-mail address and reports progress through three LiveData
 * streams. requestPasswordReset subscribes to the repository's reset call and sets loading when
 * handed the subscription. It clears loading through the Action given to j, then posts either the
 * address or the error, wrapped in a new Event2. The subscription is added to the base class's
 * disposables.
 */
package sysalio.techonly.sdk.resetpassword;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.mf.Intrinsics;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.ve.DisposableKt;

/**
 * Asks the backend to e-mail a password reset code. Exposes the loading state, the address the
 * code went to and the errors, each outcome wrapped in an Event2.
 */
public final class ResetPasswordViewModel extends BaseViewModel {
    private final UserAccountRepository userRepository;
    /**
     * Written only through postValue, so callbacks on any thread can update it.
     */
    private final MutableLiveData<Boolean> mutableLoading = new MutableLiveData<>();
    private final MutableLiveData<Event2<String>> mutableResetRequested = new MutableLiveData<>();
    private final MutableLiveData<Event2<Throwable>> mutableError = new MutableLiveData<>();

    public ResetPasswordViewModel(UserAccountRepository mToolsUserRepository) {
        Intrinsics.checkNotNullParameter(mToolsUserRepository, "mToolsUserRepository");
        this.userRepository = mToolsUserRepository;
    }

    /**
     * Hands out the mutable holder typed as read-only LiveData, so only this class sets values.
     */
    public final LiveData<Boolean> getLoading() {
        return this.mutableLoading;
    }

    public final LiveData<Event2<String>> getResetRequested() {
        return this.mutableResetRequested;
    }

    public final LiveData<Event2<Throwable>> getError() {
        return this.mutableError;
    }

    public final void requestPasswordReset(final String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        // The first callback receives the subscription's Disposable and raises loading; the Action
        // given to j lowers it again.
        Disposable disposable = this.userRepository.triggerPasswordReset(email).m(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                mutableLoading.postValue(Boolean.TRUE);
            }
        }).j(new Action() {
            @Override
            public final void run() {
                // Clears loading in one place instead of in both outcome callbacks below.
                mutableLoading.postValue(Boolean.FALSE);
            }
        }).z(new Action() {
            @Override
            public final void run() {
                // Posts the address the caller passed in, captured from the parameter, not a value
                // from the backend.
                mutableResetRequested.postValue(new Event2<>(email));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                // Every failure arrives here in a new Event2; none is filtered or retried.
                mutableError.postValue(new Event2<>(th));
            }
        });
        // Hands the subscription to the view model's disposables, so it outlives this method's
        // local variable.
        DisposableKt.addTo(disposable, getDisposables());
    }
}
