/*
 * Drives the sign-up flow by swapping which screen controller is current and reporting loading,
 * progress and lock-screen errors as LiveData events. login starts a fresh SignUpUseCase; once it
 * reports a logged-in user, the user is cached, the use case is stopped and an empty screen
 * replaces it, and the paired SignUpViewController then posts a loading event. Responses for an
 * outdated client or maintenance post an error event and move to an AppLockUseCase screen. The
 * child screen given to setScreenController is passed on to later controllers.
 */
package com.garvevik.mtools.signup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import sysalio.techonly.sdk.account.UserAccountRepository;
import kotlin.Unit;
import sysalio.techonly.sdk.applock.LockScreenError;
import sysalio.techonly.sdk.completeuser.CompleteUserCacheKt;
import sysalio.techonly.sdk.component.FragmentComponent;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.livedatastore.BookingStorage;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.minifragment.AppLockUseCase;
import sysalio.techonly.sdk.minifragment.ChildScreenController;
import sysalio.techonly.sdk.minifragment.EmptyScreenController;
import sysalio.techonly.sdk.minifragment.ScreenController;
import sysalio.techonly.sdk.navigation.NavigationListenerProvider;
import sysalio.techonly.sdk.network.ErrorResponseInterceptor;
import sysalio.techonly.sdk.userinfo.CoreUserInfoKt;

import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUser;

public final class SignUpViewModel extends ViewModel implements ErrorResponseInterceptor.ErrorResponseListener {
    /**
     * Each mutable LiveData is exposed through a read-only field pointing at the same object, so
     * only this class posts values.
     */
    private final MutableLiveData<Event2<LockScreenError>> errorState;
    private final LiveData<Event2<LockScreenError>> errorLiveData;
    private final LiveData<Event2<Boolean>> loadingLiveData;
    private final MutableLiveData<Event2<Boolean>> progressState;
    private final LiveData<Event2<Boolean>> progressLiveData;
    private FragmentComponent selection;
    /**
     * Child screen handed to new current controllers; null until setScreenController runs.
     */
    private ChildScreenController screenController;
    private final javax.inject.Provider<SignUpUseCase> signUpUseCaseProvider;
    private final javax.inject.Provider<AppLockUseCase> appLockUseCaseProvider;
    private final UserAccountRepository userRepository;
    private final LiveDataStore inMemoryCache;
    private final BookingStorage persistentCache;
    private final MutableLiveData<Event2<Boolean>> loadingState;
    /**
     * Starts as an EmptyScreenController; start, resume, stop and destroy calls below go to
     * whichever controller this holds.
     */
    private ScreenController currentScreen;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final SignUpViewController loginCompleteInterceptor;

    public SignUpViewModel(javax.inject.Provider<SignUpUseCase> signUpUseCaseProvider, javax.inject.Provider<AppLockUseCase> appLockUseCase, UserAccountRepository mToolsUserRepository, LiveDataStore mToolsCoreInMemoryCache, BookingStorage mToolsPersistentCache, SignUpViewController loginCompleteInterceptor) {
        this.signUpUseCaseProvider = signUpUseCaseProvider;
        this.appLockUseCaseProvider = appLockUseCase;
        this.userRepository = mToolsUserRepository;
        this.inMemoryCache = mToolsCoreInMemoryCache;
        this.persistentCache = mToolsPersistentCache;
        this.progressState = new MutableLiveData<>();
        this.loadingState = new MutableLiveData<>();
        this.currentScreen = new EmptyScreenController();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.errorState = new MutableLiveData<>();
        this.loadingLiveData = this.loadingState;
        this.errorLiveData = this.errorState;
        this.progressLiveData = this.progressState;
        this.loginCompleteInterceptor = loginCompleteInterceptor;
        // Runs in the constructor so the controller's refresh always has this view model as its
        // target.
        this.loginCompleteInterceptor.setViewModel(this);
    }

    public final void setSelection(FragmentComponent fragmentComponent) {
        this.selection = fragmentComponent;
    }

    @Override
    public void onOutdatedClient() {
        // postValue may run off the main thread; if several values are posted before delivery,
        // observers see only the last.
        this.errorState.postValue(new Event2<>(LockScreenError.CLIENT_OUTDATED));
        showErrorAndLock(LockScreenError.CLIENT_OUTDATED, null);
    }

    @Override
    public void onPolicyNotAccepted() {
        ErrorResponseInterceptor.ErrorResponseListener.ErrorResponseListeners.onPolicyNotAccepted(this);
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        k.e(throwable, "throwable");
        ErrorResponseInterceptor.ErrorResponseListener.ErrorResponseListeners.onRequestFailed(this, throwable);
    }

    @Override
    public void onServiceMaintenance() {
        this.errorState.postValue(new Event2<>(LockScreenError.SERVER_MAINTENANCE));
        // Runs only when the lock screen reports its error through the listener set in
        // showErrorAndLock, and then posts a progress event.
        final class OnMaintenanceShown extends sysalio.techonly.sdk.mf.l implements sysalio.techonly.sdk.lf.a {
            OnMaintenanceShown() {
                super(0);
            }

            @Override
            public Object a() {
                handle();
                return Unit.INSTANCE;
            }

            public final void handle() {
                progressState.postValue(new Event2<>(Boolean.TRUE));
            }
        }
        showErrorAndLock(LockScreenError.SERVER_MAINTENANCE, new OnMaintenanceShown());
    }

    @Override
    public void onUnauthorized() {
    }

    // Switches to the lock screen on the main thread; the callback runs when the lock screen reports the error.
    private final void showErrorAndLock(LockScreenError lockScreenError, sysalio.techonly.sdk.lf.a<Unit> callback) {
        sysalio.techonly.sdk.xd.b.o(new sysalio.techonly.sdk.be.a() {
            @Override
            public final void run() {
                // A new AppLockUseCase is taken on each call and given its listener and error
                // before switchScreen, even when switchScreen then keeps the current screen.
                AppLockUseCase lockUseCase = appLockUseCaseProvider.get();
                final class OnLockScreenError extends sysalio.techonly.sdk.mf.l implements sysalio.techonly.sdk.lf.l {
                    OnLockScreenError() {
                        super(1);
                    }

                    public final void handle(LockScreenError error) {
                        // The reported error itself is ignored; only the optional callback runs,
                        // and a null callback makes this do nothing.
                        if (callback != null) {
                            callback.a();
                        }
                    }

                    @Override
                    public Object h(Object o) {
                        handle((LockScreenError) o);
                        return Unit.INSTANCE;
                    }
                }
                lockUseCase.setErrorListener(new OnLockScreenError());
                lockUseCase.setError(lockScreenError);
                // force is false, so a lock screen of the same class already showing is kept
                // rather than restarted.
                switchScreen(lockUseCase, false);
            }
        }).B(sysalio.techonly.sdk.zd.a.a()).t().x();
    }

    private final void startSession(SignUpUseCase signUpUseCase) {
        // Stops the use case captured by the login listener, then starts a fresh empty screen
        // directly, without switchScreen's hand-off, so the stored child screen is not attached to
        // it.
        signUpUseCase.stop();
        this.currentScreen = new EmptyScreenController();
        this.currentScreen.start();
        // Comes last so the loading event goes out only after the user is saved and the empty
        // screen has started.
        this.loginCompleteInterceptor.onStart();
    }

    private final void performLogin() {
        // Unlike switchScreen, there is no class check and the old child screen is not detached,
        // so each login call stops the current screen and starts a new use case.
        this.currentScreen.stop();
        SignUpUseCase signUpUseCase = this.signUpUseCaseProvider.get();
        final class OnUserLoggedIn extends sysalio.techonly.sdk.mf.l implements sysalio.techonly.sdk.lf.l {
            OnUserLoggedIn() {
                super(1);
            }

            public final void handle(CompleteUser loggedInUser) {
                saveUser(loggedInUser);
                startSession(signUpUseCase);
            }

            @Override
            public Object h(Object o) {
                handle((CompleteUser) o);
                return Unit.INSTANCE;
            }
        }
        signUpUseCase.setOnUserLoggedInListener(new OnUserLoggedIn());
        final class OnSignUpFinished extends sysalio.techonly.sdk.mf.l implements sysalio.techonly.sdk.lf.a {
            OnSignUpFinished() {
                super(0);
            }

            @Override
            public Object a() {
                handle();
                return Unit.INSTANCE;
            }

            public final void handle() {
                userRepository.signOut().t().x();
            }
        }
        signUpUseCase.setOnFinishListener(new OnSignUpFinished());
        signUpUseCase.setParentListener(this);
        // May pass null when setScreenController has not run yet.
        signUpUseCase.setChildScreen(this.screenController);
        this.currentScreen = signUpUseCase;
        this.currentScreen.start();
    }

    private final void saveUser(CompleteUser completeUser) {
        // The same user goes to three stores: the in-memory LiveData cache, the persistent cache,
        // and, mapped to core user info, the in-memory cache again.
        CompleteUserCacheKt.saveCompleteUserLiveData$default(this.inMemoryCache, completeUser, false, 2, null);
        CompleteUserCacheKt.saveCompleteUser(this.persistentCache, completeUser);
        CoreUserInfoKt.saveCoreUserInfo$default(this.inMemoryCache, CompleteUserMapper.mapUser(completeUser), false, 2, null);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.currentScreen.destroy();
        this.currentScreen.stop();
        this.disposables.clear();
    }

    public final void onScreenStart() {
        sysalio.techonly.sdk.mh.a.a("SplashViewModel: onStart");
        // Only resumes; controllers are started when they become current, not here.
        this.currentScreen.resume();
    }

    public final LiveData<Event2<LockScreenError>> getErrorLiveData() {
        return this.errorLiveData;
    }

    public final LiveData<Event2<Boolean>> getLoadingLiveData() {
        return this.loadingLiveData;
    }

    public final NavigationListenerProvider getCurrentScreen() {
        return this.currentScreen;
    }

    public final LiveData<Event2<Boolean>> getProgressLiveData() {
        return this.progressLiveData;
    }

    public final FragmentComponent getSelection() {
        return this.selection;
    }

    public final void login() {
        performLogin();
    }

    public final void notifyLoadingDone() {
        this.loadingState.postValue(new Event2<>(Boolean.TRUE));
    }

    public final void setScreenController(ChildScreenController screenController) {
        k.e(screenController, "screenController");
        // Attached to the current controller at once and stored so switchScreen and performLogin
        // hand it to later controllers.
        this.currentScreen.setChildScreen(screenController);
        this.screenController = screenController;
    }

    private final void switchScreen(ScreenController screenController, boolean force) {
        // Nothing changes when the class check finds the new controller of the same class as the
        // current one and force is false.
        if (!k.a(sysalio.techonly.sdk.mf.q.b(screenController.getClass()), sysalio.techonly.sdk.mf.q.b(this.currentScreen.getClass())) || force) {
            // Within a switch, the child is detached and the old controller stopped before the new
            // one receives the child and starts, so the child is not attached to both at once.
            if (this.screenController != null) {
                this.currentScreen.setChildScreen(null);
            }
            this.currentScreen.stop();
            this.currentScreen = screenController;
            this.currentScreen.setChildScreen(this.screenController);
            this.currentScreen.start();
        }
    }
}
