package sysalio.techonly.sdk.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import sysalio.techonly.sdk.account.AccountResult
import sysalio.techonly.sdk.account.SignUpResult
import sysalio.techonly.sdk.account.UserAccountRepository
import sysalio.techonly.sdk.auth.AccessTokenManager
import sysalio.techonly.sdk.drawable2.Event2
import sysalio.techonly.sdk.minifragment.BaseViewModel

/**
 * Creates an account from the e-mail and password entered on the sign-up screen. When the backend
 * returns the new account's credentials they are stored as the session before the result is
 * posted, as the login does.
 */
class SignUpViewModel(
    private val uiScheduler: Scheduler,
    private val repository: UserAccountRepository,
    private val sessionManager: AccessTokenManager
) : BaseViewModel() {

    private val mutableSignUpResult = MutableLiveData<Event2<AccountResult>>()
    private val mutableLoading = MutableLiveData<Boolean>()
    private val mutableSubmitting = MutableLiveData<Boolean>()
    private val mutableErrorEvent = MutableLiveData<Event2<Throwable>>()

    val signUpResult: LiveData<Event2<AccountResult>> = mutableSignUpResult

    /** True while a stored session is being checked (not used by the form itself). */
    val isLoading: LiveData<Boolean> = mutableLoading

    /** True while the sign-up request runs. */
    val isSubmitting: LiveData<Boolean> = mutableSubmitting

    val errorEvent: LiveData<Event2<Throwable>> = mutableErrorEvent

    /** Must be called on the main thread. */
    fun signUp(userName: String, password: String) {
        repository.signUp(userName, password)
            .observeOn(uiScheduler)
            .doOnSubscribe { mutableSubmitting.value = true }
            .subscribe({ result ->
                val accountResult = when (result) {
                    is SignUpResult.Success -> {
                        sessionManager.saveAppCredentials(result.credentials)
                        AccountResult.Credentials(userName, password)
                    }
                    is SignUpResult.ActivationRequired -> AccountResult.SignUpFailed
                }
                mutableSignUpResult.value = Event2(accountResult)
                mutableSubmitting.value = false
            }, { error ->
                mutableErrorEvent.value = Event2(error)
                mutableSubmitting.value = false
            })
            .addTo(disposables)
    }
}
