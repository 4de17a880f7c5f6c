package sysalio.techonly.sdk.passwordreset;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.minifragment.BaseViewModel;

import io.reactivex.disposables.Disposable;

/**
 * View model for resetting the user's password.
 */
public final class PasswordResetViewModel extends BaseViewModel {
    private final UserAccountRepository userRepository;

    /**
     * Both changePassword and sendResetEmail write this one flag, so it cannot show which request
     * it reflects.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Event2<Throwable>> passwordChangeError = new MutableLiveData<>();
    private final MutableLiveData<Event2<Boolean>> passwordChangeSuccess = new MutableLiveData<>();
    private final MutableLiveData<Event2<Throwable>> emailError = new MutableLiveData<>();
    private final MutableLiveData<Event2<Boolean>> emailSuccess = new MutableLiveData<>();
    /**
     * These are the same objects as the fields above, held under the LiveData type so the getters
     * hand the UI only that type.
     */
    private final LiveData<Boolean> loadingState = loading;
    private final LiveData<Event2<Throwable>> passwordChangeErrorState = passwordChangeError;
    private final LiveData<Event2<Boolean>> passwordChangeSuccessState = passwordChangeSuccess;
    private final LiveData<Event2<Throwable>> emailErrorState = emailError;
    private final LiveData<Event2<Boolean>> emailSuccessState = emailSuccess;

    /**
     * Constructor.
     *
     * @param mToolsUserRepository Repository for the user account.
     */
    public PasswordResetViewModel(final UserAccountRepository mToolsUserRepository) {
        userRepository = mToolsUserRepository;
    }

    /**
     * Changes the password with the passed input.
     *
     * @param verificationCode The verification code shared from email instance.
     * @param newPassword The password to be set.
     * @param newPasswordConfirm The confirmation password to be set.
     */
    public void changePassword(final String verificationCode, final String newPassword,
        final String newPasswordConfirm) {
        // The repository takes the verification code last, unlike this method's parameter order;
        // keep the mapping when editing either signature.
        Disposable disposable = userRepository.changePassword(newPassword, newPasswordConfirm, verificationCode)
            .m(__ -> loading.postValue(Boolean.TRUE))
            .j(() -> loading.postValue(Boolean.FALSE))
            .z(() -> passwordChangeSuccess.postValue(new Event2<>(Boolean.TRUE)), __ -> passwordChangeError.postValue(new Event2<>(__)));

        sysalio.techonly.sdk.ve.a.a(disposable, getDisposables());
    }

    /**
     * Getter for loading live data used in the UI part.
     *
     * @return A data indicating progress.
     */
    public LiveData<Boolean> getLoading() {
        return loadingState;
    }

    /**
     * Getter for passwordChangeError live data used in the UI part.
     *
     * @return A data indicating throwable if there is an error in changing the password.
     */
    public LiveData<Event2<Throwable>> getPasswordChangeError() {
        return passwordChangeErrorState;
    }

    /**
     * Getter for passwordChangeSuccess live data used in the UI part.
     *
     * @return A data indicating passwordChangeSuccess value.
     */
    public LiveData<Event2<Boolean>> getPasswordChangeSuccess() {
        return passwordChangeSuccessState;
    }

    /**
     * Getter for emailError live data used in the UI part.
     *
     * @return A data indicating throwable if there is an error in sending the email instance.
     */
    public LiveData<Event2<Throwable>> getEmailError() {
        return emailErrorState;
    }

    /**
     * Getter for emailSuccess live data used in the UI part.
     *
     * @return A data indicating emailSuccess value.
     */
    public LiveData<Event2<Boolean>> getEmailSuccess() {
        return emailSuccessState;
    }

    /**
     * Send a reset email instance using the email.
     *
     * @param email The passed email to make sure the email instance is correctly sent.
     */
    public void sendResetEmail(final String email) {
        // Same shape as changePassword, but outcomes go to the email holders, so the two flows
        // never share a success or error stream.
        Disposable disposable = userRepository.triggerPasswordReset(email)
            .m(__ -> loading.postValue(Boolean.TRUE))
            .j(() -> loading.postValue(Boolean.FALSE))
            .z(() -> emailSuccess.postValue(new Event2<>(Boolean.TRUE)), __ -> emailError.postValue(new Event2<>(__)));

        sysalio.techonly.sdk.ve.a.a(disposable, getDisposables());
    }
}
