/*
 * ViewModel that drives e-mail verification through UserAccountRepository: resendCode requests a
 * new verification e-mail and verifyCode submits a code. Each call hands the repository's chain
 * four callbacks. A Disposable consumer posts loading true and an Action posts loading false. A
 * success Action posts a completion Event2, and a Throwable consumer posts an error Event2
 * wrapping the failure. Both flows share the one loading flag. Each chain's Disposable goes to
 * DisposableKt.addTo together with getDisposables().
 */
package sysalio.techonly.sdk.emailverification;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import sysalio.techonly.sdk.mf.Intrinsics;
import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.ve.DisposableKt;
import sysalio.techonly.sdk.drawable2.Event2;

import io.reactivex.disposables.Disposable;

public final class VerificationViewModel extends BaseViewModel {
    private final LiveData<Boolean> loading;
    /**
     * Private writable sources that only this class posts to. Outside code sees them only through
     * the LiveData-typed fields and getters.
     */
    private final MutableLiveData<Boolean> mutableLoading;
    private final MutableLiveData<Event2<Throwable>> mutableResendError;
    private final MutableLiveData<Event2<Boolean>> mutableResendCompleted;
    private final MutableLiveData<Event2<Boolean>> mutableVerifyCompletion;
    private final MutableLiveData<Event2<Throwable>> mutableVerifyError;
    private final LiveData<Event2<Boolean>> resendCompleted;
    private final LiveData<Event2<Throwable>> resendError;
    private final UserAccountRepository userRepository;
    private final LiveData<Event2<Boolean>> verifyCompletion;
    private final LiveData<Event2<Throwable>> verifyError;

    /**
     * Each public LiveData field is the same object as its mutable twin, so a postValue on the
     * twin reaches observers of the matching getter.
     */
    public VerificationViewModel(UserAccountRepository mToolsUserRepository) {
        Intrinsics.checkNotNullParameter(mToolsUserRepository, "mToolsUserRepository");
        this.userRepository = mToolsUserRepository;
        this.mutableVerifyCompletion = new MutableLiveData<>();
        this.mutableLoading = new MutableLiveData<>();
        this.mutableVerifyError = new MutableLiveData<>();
        this.mutableResendError = new MutableLiveData<>();
        this.mutableResendCompleted = new MutableLiveData<>();
        MutableLiveData verifyCompletion2 = this.mutableVerifyCompletion;
        this.verifyCompletion = verifyCompletion2;
        MutableLiveData mutableLoading2 = this.mutableLoading;
        this.loading = mutableLoading2;
        MutableLiveData mutableVerifyError2 = this.mutableVerifyError;
        this.verifyError = mutableVerifyError2;
        MutableLiveData mutableResendError2 = this.mutableResendError;
        this.resendError = mutableResendError2;
        MutableLiveData mutableResendCompleted2 = this.mutableResendCompleted;
        this.resendCompleted = mutableResendCompleted2;
    }

    /**
     * Default-argument entry: when bit 1 of mask is set, userCredentials becomes null.
     * verificationCode always passes through unchanged.
     */
    public static void verifyCode$default(VerificationViewModel verificationViewModel, EmailVerificationFragment.UserCredentials userCredentials, String verificationCode, int mask, Object marker) {
        if ((mask & 1) != 0) {
            userCredentials = null;
        }
        verificationViewModel.verifyCode(userCredentials, verificationCode);
    }

    public final LiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final LiveData<Event2<Throwable>> getResendError() {
        return this.resendError;
    }

    public final LiveData<Event2<Boolean>> getResendCompleted() {
        return this.resendCompleted;
    }

    public final LiveData<Event2<Throwable>> getVerifyError() {
        return this.verifyError;
    }

    public final LiveData<Event2<Boolean>> getVerifyCompletion() {
        return this.verifyCompletion;
    }

    /**
     * postValue may be called off the main thread, and LiveData delivers on the main thread. If
     * loading true and false are both posted before delivery runs, observers may see only false.
     */
    public final void resendCode() {
        Disposable disposable = this.userRepository.requestVerificationEmail().m(new Consumer<Disposable>() {
            @Override // sysalio.techonly.sdk.be.Consumer
            public final void accept(Disposable disposable) {
                mutableLoading.postValue(Boolean.TRUE);
            }
        }).j(new Action() {
            @Override // sysalio.techonly.sdk.be.Action
            public final void run() {
                mutableLoading.postValue(Boolean.FALSE);
            }
        }).z(new Action() {
            @Override // sysalio.techonly.sdk.be.Action
            public final void run() {
                mutableResendCompleted.postValue(new Event2<>(Boolean.TRUE));
            }
        }, new Consumer<Throwable>() {
            @Override // sysalio.techonly.sdk.be.Consumer
            public final void accept(Throwable th) {
                mutableResendError.postValue(new Event2<>(th));
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "mToolsUserRepository.req…Event(it))\n            })");
        DisposableKt.addTo(disposable, getDisposables());
    }

    /**
     * The chain matches resendCode, but success and failure go to verifyCompletion and verifyError
     * instead of the resend pair.
     */
    public final void verifyCode(EmailVerificationFragment.UserCredentials userCredentials, String verificationCode) {
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        Disposable disposable = this.userRepository.submitVerificationCode(verificationCode).m(new Consumer<Disposable>() {
            @Override // sysalio.techonly.sdk.be.Consumer
            public final void accept(Disposable disposable) {
                mutableLoading.postValue(Boolean.TRUE);
            }
        }).j(new Action() {
            @Override // sysalio.techonly.sdk.be.Action
            public final void run() {
                mutableLoading.postValue(Boolean.FALSE);
            }
        }).z(new Action() {
            @Override // sysalio.techonly.sdk.be.Action
            public final void run() {
                mutableVerifyCompletion.postValue(new Event2<>(Boolean.TRUE));
            }
        }, new Consumer<Throwable>() {
            @Override // sysalio.techonly.sdk.be.Consumer
            public final void accept(Throwable th) {
                mutableVerifyError.postValue(new Event2<>(th));
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "mToolsUserRepository.sub…Event(it))\n            })");
        DisposableKt.addTo(disposable, getDisposables());
    }
}
