/*
 * Performs a username and password sign-in and reports it to the UI through three read-only
 * LiveData streams: a loading flag, credential events and error events. login subscribes to the
 * repository sign-in, raises loading on subscribe, and moves results onto uiScheduler. On success
 * it stores the credentials in the AccessTokenManager before publishing them. Each subscription is
 * added to the base class's disposables.
 */
package sysalio.techonly.sdk.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.auth.AccessTokenManager;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.functions.Consumer2;
import sysalio.techonly.sdk.kotlin.Intrinsics;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.reactive.UserAccount;

import com.garvevik.mtools.core.session.model.AppCredentials;

import io.reactivex.disposables.Disposable;

public final class LoginViewModel extends BaseViewModel {
    private final UserAccountRepository repository;
    private final AccessTokenManager sessionManager;
    /**
     * Used with observeOn, so the success and error callbacks run on it; their setValue calls
     * require it to be the main thread.
     */
    private final UserAccount uiScheduler;

    /**
     * Mutable sources stay private; outside code only gets the LiveData views below and cannot set
     * values.
     */
    private final MutableLiveData<Event2<Throwable>> errorEvents = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingEvents = new MutableLiveData<>();
    private final MutableLiveData<Event2<AppCredentials>> credentialsEvents = new MutableLiveData<>();

    private final LiveData<Event2<Throwable>> errorLiveData = errorEvents;
    private final LiveData<Boolean> loadingLiveData = loadingEvents;
    private final LiveData<Event2<AppCredentials>> credentialsLiveData = credentialsEvents;

    public LoginViewModel(UserAccount uiScheduler, UserAccountRepository repository, AccessTokenManager sessionManager) {
        Intrinsics.checkNotNullParameter(uiScheduler, "uiScheduler");
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        this.uiScheduler = uiScheduler;
        this.repository = repository;
        this.sessionManager = sessionManager;
    }

    public final LiveData<Event2<Throwable>> getErrorLiveData() {
        return errorLiveData;
    }

    public final LiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public final LiveData<Event2<AppCredentials>> getCredentialsLiveData() {
        return credentialsLiveData;
    }

    public final void login(String username, String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        // Each call starts its own sign-in; nothing here cancels or blocks an earlier one that is
        // still running.
        getDisposables().add(UserAccountRepository.signIn$default(this.repository, username, password, false, 4, null).doOnSubscribe(new Consumer2<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                // Placed before observeOn, so it is not moved to uiScheduler and fires on the
                // thread that delivers the subscription, usually the caller of login.
                LoginViewModel.this.loadingEvents.setValue(Boolean.TRUE);
            }
        }).observeOn(this.uiScheduler).subscribe(new Consumer2<AppCredentials>() {
            @Override
            public final void accept(AppCredentials credentials) {
                AccessTokenManager accessTokenManager = LoginViewModel.this.sessionManager;
                Intrinsics.checkNotNullExpressionValue(credentials, "appCredentials");
                // Saving comes before the event is published, so the credentials are already
                // stored when observers react.
                accessTokenManager.saveAppCredentials(credentials);
                LoginViewModel.this.credentialsEvents.setValue(new Event2<>(credentials));
                LoginViewModel.this.loadingEvents.setValue(Boolean.FALSE);
            }
        }, new Consumer2<Throwable>() {
            @Override
            public final void accept(Throwable e) {
                LoginViewModel.this.errorEvents.setValue(new Event2<>(e));
                // Loading is reset on both the success and the error path, so the flag does not
                // stay true once the sign-in completes or fails.
                LoginViewModel.this.loadingEvents.setValue(Boolean.FALSE);
            }
        }));
    }
}
