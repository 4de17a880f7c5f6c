/*
 * Offers two device-code actions to a screen: resending a verification code by registering the
 * device id, and checking a code the user entered. Each action builds a call on the injected
 * repository and attaches callbacks that post to one of four LiveData streams. The action's
 * Disposable is then passed, with getCompositeDisposable(), to a helper. Both actions report
 * failures on one shared error stream, and an observer tells them apart by the ErrorType inside
 * ActionError. Only verification posts loading events; resend posts none.
 */
package sysalio.techonly.sdk.deviceverification;

import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.errors2.ServiceException;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;

import com.garvevik.minisharing.businesslayer.model.ErrorExtKt;

import io.reactivex.disposables.Disposable;

public final class DeviceCodeViewModel extends BaseViewModel {
    /**
     * Shared by both actions, so a single observer receives verify and resend failures alike and
     * must read the ActionError's type to tell them apart.
     */
    private final MutableLiveData<Event2<ActionError>> errorData;
    private final MutableLiveData<Event2<Boolean>> loadingData;
    private final MiniSharingRepository repository;
    private final MutableLiveData<Event2<Boolean>> resendSuccessData;
    private final MutableLiveData<Event2<Boolean>> verifySuccessData;

    /**
     * Value object for one failed action: which action failed, an optional detail text and the raw
     * Throwable. The message is null whenever the failure was not a ServiceException.
     */
    public static final class ActionError {
        private final Throwable error;
        private final ErrorType errorType;
        private final String message;

        public ActionError(ErrorType errorType, String str, Throwable th) {
            k.e(errorType, "errorType");
            this.errorType = errorType;
            this.message = str;
            this.error = th;
        }

        public final ErrorType getErrorType() {
            return this.errorType;
        }

        public final String getMessage() {
            return this.message;
        }

        /**
         * Two errors are equal when all three fields match pairwise through k.a, so failures with
         * the same type, message and Throwable compare equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj != this) {
                if (obj instanceof ActionError) {
                    ActionError actionError = (ActionError) obj;
                    if (k.a(this.errorType, actionError.errorType) && k.a(this.message, actionError.message) && k.a(this.error, actionError.error)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Combines the field hashes as (type*31 + message)*31 + error, with a null field counting
         * as 0. For example, a type hash of 5 with a null message and error gives (5*31+0)*31+0 =
         * 4805.
         */
        @Override
        public int hashCode() {
            ErrorType errorType = this.errorType;
            int i = 0;
            int hashCode = (errorType != null ? errorType.hashCode() : 0) * 31;
            String str = this.message;
            int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
            Throwable th = this.error;
            if (th != null) {
                i = th.hashCode();
            }
            return hashCode2 + i;
        }

        @Override
        public String toString() {
            return "ActionError(errorType=" + this.errorType + ", message=" + this.message + ", error=" + this.error + ")";
        }
    }

    /**
     * Tells observers of the error stream which of the two actions produced a failure.
     */
    public enum ErrorType {
        VERIFY_ERROR,
        RESEND_CODE_ERROR
    }

    /**
     * Each stream is created once here, and the getters return it typed as LiveData so that
     * callers can observe it but not post to it.
     */
    public DeviceCodeViewModel(MiniSharingRepository miniSharingRepository) {
        k.e(miniSharingRepository, "repository");
        this.repository = miniSharingRepository;
        this.loadingData = new MutableLiveData<>();
        this.verifySuccessData = new MutableLiveData<>();
        this.errorData = new MutableLiveData<>();
        this.resendSuccessData = new MutableLiveData<>();
    }

    /**
     * Only a ServiceException yields details; any other Throwable gives null, which becomes
     * ActionError's message.
     */
    private String extractMessage(Throwable th) {
        return th instanceof ServiceException ? ((ServiceException) th).getDetails() : null;
    }

    public final LiveData<Event2<ActionError>> getError() {
        return this.errorData;
    }

    public final LiveData<Event2<Boolean>> getLoading() {
        return this.loadingData;
    }

    public final LiveData<Event2<Boolean>> getResendSuccess() {
        return this.resendSuccessData;
    }

    public final LiveData<Event2<Boolean>> getVerifySuccess() {
        return this.verifySuccessData;
    }

    public final void resendDeviceCode(String deviceId) {
        k.e(deviceId, "deviceId");
        // Resend goes through registerDeviceId with the app's package string and the running API
        // level from Build.VERSION.SDK_INT. The first callback reports success and the second
        // handles failures.
        Disposable resendDisposable = this.repository.registerDeviceId(deviceId, "com.sysalio.minisharing", Build.VERSION.SDK_INT).z(new sysalio.techonly.sdk.be.a() {
            @Override
            public final void run() {
                // postValue can be called from any thread and delivers on the main thread; several
                // posts made before delivery collapse into the last one.
                resendSuccessData.postValue(new Event2<>(Boolean.TRUE));
            }
        }, new sysalio.techonly.sdk.be.g<Throwable>() {
            @Override
            public final void e(Throwable error) {
                k.d(error, "error");
                // Some errors still count as a successful resend
                if (ErrorExtKt.isIgnorable(error)) {
                    resendSuccessData.postValue(new Event2<>(Boolean.TRUE));
                } else {
                    // Failures that are not ignorable are tagged RESEND_CODE_ERROR so the screen
                    // can distinguish them from verify failures.
                    errorData.postValue(new Event2<>(new ActionError(ErrorType.RESEND_CODE_ERROR, extractMessage(error), error)));
                }
            }
        });
        k.d(resendDisposable, "repository.updateDeviceI…         }\n            })");
        // The handle is not kept in a field; it goes, along with the base class's composite
        // disposable, to a helper.
        sysalio.techonly.sdk.ve.a.a(resendDisposable, getCompositeDisposable());
    }

    public final void verifyCode(String code) {
        k.e(code, "code");
        // The callback given to the first chained call posts loading TRUE and the one given to the
        // second posts FALSE, bracketing the request. The last call takes the success and error
        // callbacks.
        Disposable verifyDisposable = this.repository.verifyDeviceId(code).m(new sysalio.techonly.sdk.be.g<Disposable>() {
            @Override
            public final void e(Disposable disposable) {
                loadingData.postValue(new Event2<>(Boolean.TRUE));
            }
        }).j(new sysalio.techonly.sdk.be.a() {
            @Override
            public final void run() {
                loadingData.postValue(new Event2<>(Boolean.FALSE));
            }
        }).z(new sysalio.techonly.sdk.be.a() {
            @Override
            public final void run() {
                verifySuccessData.postValue(new Event2<>(Boolean.TRUE));
            }
        }, new sysalio.techonly.sdk.be.g<Throwable>() {
            @Override
            public final void e(Throwable error) {
                k.d(error, "error");
                // Unlike resend, every verify failure is reported here; none is counted as
                // success.
                errorData.postValue(new Event2<>(new ActionError(ErrorType.VERIFY_ERROR, extractMessage(error), error)));
            }
        });
        k.d(verifyDisposable, "repository.verifyDeviceI\u2026         )\n            })");
        sysalio.techonly.sdk.ve.a.a(verifyDisposable, getCompositeDisposable());
    }
}
