/*
 * Drives the sign-in, sign-up and onboarding flow on a stack of screens. On start it shows a
 * loading screen, then either the logged-out screen or a silent login from the stored session.
 * Account details and feature lists come from the user repository and are folded into the shared
 * completeUser copy. They are also fed to a screen state machine whose next state picks the
 * profile, policies or email-verification screen. When the machine reports USER_LOGGED_IN,
 * features are refetched, missing profile details are loaded and the assembled user goes to the
 * logged-in listener, while failures land on app-lock screens whose confirm button retries the
 * failed step.
 */
package com.garvevik.mtools.signup

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import sysalio.techonly.sdk.account.UserAccountRepository
import sysalio.techonly.sdk.applock.AppLockFragment
import sysalio.techonly.sdk.applock.LockScreenError
import sysalio.techonly.sdk.auth.AccessTokenManager
import sysalio.techonly.sdk.emailsent.EmailSentFragment
import sysalio.techonly.sdk.emailverification.EmailVerificationFragment
import sysalio.techonly.sdk.errors.isNetworkError
import sysalio.techonly.sdk.errors2.ResponseHeadersException
import sysalio.techonly.sdk.resetpassword.ResetPasswordFragment
import sysalio.techonly.sdk.helpers.fragmentTag
import sysalio.techonly.sdk.helpers.openUri
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.livedatastore.BookingStorage
import sysalio.techonly.sdk.livedatastore.getHasActiveBooking
import sysalio.techonly.sdk.loading.LoadingFragment
import sysalio.techonly.sdk.loggedout.LoggedOutFragment
import sysalio.techonly.sdk.login.SignInFragment
import sysalio.techonly.sdk.minifragment.ScreenController
import sysalio.techonly.sdk.navigation.BackListener
import sysalio.techonly.sdk.network.ErrorResponseInterceptor
import sysalio.techonly.sdk.location.MapAddressSelectFragment
import sysalio.techonly.sdk.policies.BmwPoliciesFragment
import sysalio.techonly.sdk.policies.PolicyViewModel
import sysalio.techonly.sdk.profile2.ProfileDetailsFragment
import sysalio.techonly.sdk.feature.FeatureType
import sysalio.techonly.sdk.screenstate.ScreenFeature
import sysalio.techonly.sdk.screenstate.UserSdkScreensStateMachine
import sysalio.techonly.sdk.addresssearch.AddressSearchFragment
import sysalio.techonly.sdk.map2.GeneralMapFragment
import sysalio.techonly.sdk.signup.SignUpFragment
import sysalio.techonly.sdk.completeuser.CompleteUserCacheKt.getCompleteUser
import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode
import com.garvevik.mtools.signup.businesslayer.repository.model.AccountFeature
import com.garvevik.mtools.signup.businesslayer.repository.model.AccountFeatureFields
import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUser
import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails
import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetails
import com.garvevik.mtools.signup.businesslayer.repository.model.withAccountDetails
import com.garvevik.mtools.signup.businesslayer.repository.model.withAccountFeatures
import com.garvevik.mtools.signup.businesslayer.repository.model.withProfileDetails
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * Most repository results are observed on uiScheduler, so the mutable fields below are read and
 * written from callbacks on that scheduler; the profile-filling zip instead delivers on the
 * Android main thread.
 */
class SignUpUseCase(
    private val uiScheduler: Scheduler,
    private val mToolsErrorResponseInterceptor: ErrorResponseInterceptor,
    private val sessionManager: AccessTokenManager,
    private val mToolsUserRepository: UserAccountRepository,
    private val userSdkScreensStateMachine: UserSdkScreensStateMachine,
    private val mToolsPersistentCache: BookingStorage
) : ScreenController(), ErrorResponseInterceptor.ErrorResponseListener {

    /**
     * Receives the finished CompleteUser; invoked only from onUserLoggedIn, after the screen stack
     * has been cleared.
     */
    private var userLoggedInListener: ((CompleteUser) -> Unit)? = null
    /**
     * Invoked by handleLogout right after the session is dropped, before the delayed logged-out
     * screen appears.
     */
    private var onFinishListener: (() -> Unit)? = null
    /**
     * Only onServiceMaintenance and onOutdatedClient are forwarded to it; the other interceptor
     * callbacks do not reach it.
     */
    private var parentListener: ErrorResponseInterceptor.ErrorResponseListener? = null
    /**
     * Set while a sign-out from the email-verification screen is pending, so a second back press
     * starts no new one; onStop resets it.
     */
    private var loginInProgress: Boolean = false
    /**
     * Set by fetchFeaturesAndProceed and required non-null by updateDisplayedScreen once the state
     * machine reaches USER_LOGGED_IN; onStart clears it.
     */
    private var loginSource: LoginSource? = null
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Built up step by step through the with* copies as details, features and profile arrive;
     * onStart replaces it with an empty CompleteUser so nothing carries over between runs.
     */
    private var completeUser: CompleteUser = CompleteUser()

    companion object {
        private val TAG: String = SignUpUseCase::class.java.simpleName

        // Returns the simple class name held in TAG.
        fun getTag() = TAG
    }

    fun setOnFinishListener(whenFinished: (() -> Unit)?) {
        this.onFinishListener = whenFinished
    }

    fun setOnUserLoggedInListener(listener: ((CompleteUser) -> Unit)?) {
        this.userLoggedInListener = listener
    }

    fun setParentListener(parentListener: ErrorResponseInterceptor.ErrorResponseListener?) {
        this.parentListener = parentListener
    }

    /**
     * Consumes every back press by returning true and turns it into one goBack on the screen
     * controller.
     */
    private fun createBackListener() = object : BackListener {
        override fun onBackPressed(): Boolean {
            onBackRequested()
            return true
        }
    }

    private fun onBackRequested() {
        // Throws IllegalArgumentException with the given message when no screen controller is
        // attached.
        requireNotNull(getScreenController()) { "Mini Throw if null. " }.goBack()
    }

    private fun onUserLoggedIn(loginSource: LoginSource, user: CompleteUser) {
        sysalio.techonly.sdk.mh.a.a("SignUpUseCase: onUserLoggedIn")
        // The stack is cleared before the listener runs, so the sign-in and onboarding screens are
        // gone when it reacts to the user.
        getScreenController()?.clearScreensStack()
        userLoggedInListener?.invoke(user)
    }

    /**
     * Called with freshly loaded account details; they are stored in completeUser before
     * branching, so both branches and later steps see them.
     */
    private fun handleAccountDetails(details: UserAccountDetails, loginSource: LoginSource) {
        val onboardingComplete = details.isOnboardingComplete
        completeUser = completeUser.withAccountDetails(details)

        if (onboardingComplete) {
            // An onboarded user skips the screen state machine: after the 500 ms delay, features
            // are refetched and the user is logged in directly.
            runDelayed { refetchFeaturesAndLogin(loginSource) }
        } else {
            // A Seamless source goes through convertTo(LoginSource.Onboarding) before being used;
            // any other source is passed through unchanged.
            fetchFeaturesAndProceed(
                if (loginSource == LoginSource.Seamless) loginSource.convertTo(LoginSource.Onboarding) else loginSource
            ) { error ->
                sysalio.techonly.sdk.mh.a.i(TAG).p(error, "Error occurred when fetching the account features")
                // The lock screen carries the original loginSource as payload under the
                // seamless-login id, so its confirm button reruns loadUserDetails for that source.
                showErrorScreen(
                    "mtools::id::APP_LOCK_SCREEN_ID_SEAMLESS_LOGIN_NO_INTERNET",
                    loginSource, LockScreenError.SOMETHING_WENT_WRONG
                )
            }
        }
    }

    /**
     * Used when onboarding is already complete and when the state machine reaches USER_LOGGED_IN;
     * the fresh feature list goes to fillUserProfileFromFeatures together with the current
     * completeUser.
     */
    private fun refetchFeaturesAndLogin(loginSource: LoginSource) {
        fetchAccountFeatures({ featureList ->
            fillUserProfileFromFeatures(completeUser, featureList, loginSource)
        }, { error ->
            sysalio.techonly.sdk.mh.a.i(TAG).p(error, "Error occurred when refreshing the account features")
            // The payload is the login source, so confirming this lock screen calls
            // refetchFeaturesAndLogin again with it.
            showErrorScreen(
                "mtools::id::APP_LOCK_SCREEN_ID_REFETCH_FEATURES_BEFORE_LOGIN_COMPLETE",
                loginSource,
                LockScreenError.SOMETHING_WENT_WRONG
            )
        })
    }

    private fun fetchFeaturesAndProceed(loginSource: LoginSource, errorCallback: ((Throwable) -> Unit)? = null) {
        // Stored before the request so updateDisplayedScreen can find the source when the flow
        // reaches USER_LOGGED_IN.
        this.loginSource = loginSource
        fetchAccountFeatures({ featureList ->
            userSdkScreensStateMachine.setFeatures(featureList)
            // The negated requiresFeatureCheck becomes the isOnboarding flag; for example SignIn
            // with the current state PROFILE gives true there, so the first screen opens with
            // isOnboarding false.
            updateDisplayedScreen(!requiresFeatureCheck(loginSource))
        }, errorCallback)
    }

    // Waits briefly before running the given action on the UI scheduler
    private fun runDelayed(r: () -> Unit) {
        // Kept in disposables so that onStop cancels an action still waiting out its 500 ms.
        disposables.add(
            Completable.complete().delay(500, TimeUnit.MILLISECONDS).observeOn(uiScheduler)
                .subscribe(r)
        )
    }

    /**
     * The reason sets both the error kind and, through createDisplaySettings, how the lock screen
     * is shown; data comes back through getPayload in getAppLockFragmentListener.
     */
    private fun showErrorScreen(lockScreenId: String, data: Parcelable, reason: LockScreenError) {
        showFragment(
            AppLockFragment.newInstance(
                AppLockFragment.AppLockScreenConfig(lockScreenId, reason, AppLockFragment.createDisplaySettings(reason), data)
            ),
            false,
            true
        )
    }

    private fun showLoggedOutScreen() {
        sysalio.techonly.sdk.mh.a.a("Show logged out screen")
        // Shown with both flags false, unlike the sign-in and sign-up screens opened from it with
        // the defaults.
        showFragment(createLoggedOutScreen(), false, false)
    }

    /**
     * Its result is negated into isOnboarding by fetchFeaturesAndProceed.
     */
    private fun requiresFeatureCheck(loginSource: LoginSource): Boolean {
        val currentState = userSdkScreensStateMachine.getCurrentState()

        return when {
            // On the email-verification state only a Seamless source gives true; for example
            // SignUp there gives false, so the next screen opens in onboarding mode.
            currentState == FeatureType.EMAIL_VERIFICATION -> loginSource.isSameAs(LoginSource.Seamless)
            // Outside email verification, Seamless, SignUp and SignIn give true and any other
            // source gives false.
            loginSource.isSameAs(LoginSource.Seamless) || loginSource.isSameAs(LoginSource.SignUp) ||
                loginSource.isSameAs(LoginSource.SignIn) -> true

            else -> false
        }
    }

    /**
     * Fetches account details and hands them to handleAccountDetails; the callback runs only when
     * a non-Seamless load fails, letting the caller restore its own screen.
     */
    private fun loadUserDetails(loginSource: LoginSource, callback: (() -> Unit)? = null) {
        disposables.add(mToolsUserRepository.getUserAccountDetails().observeOn(uiScheduler).subscribe({
            handleAccountDetails(it, loginSource)
        }, { error ->
            if (loginSource.isSameAs(LoginSource.Seamless)) {
                // Show login screen when unauthorized error response is received
                // while trying to log in using data on phone (aka saved user data).
                if (error is ResponseHeadersException && error.errorCode == MiniServerErrorCode.UNAUTHORIZED) {
                    // An UNAUTHORIZED server code on a seamless login means the stored session is
                    // refused, so it is dropped and the logged-out screen follows.
                    handleLogout()
                } else if (error.isNetworkError()) {
                    // Offline fallback: the cached user is used only if the persistent cache
                    // records an active booking and holds a user; if either is missing, the
                    // no-internet lock screen appears.
                    val cachedUser = getCompleteUser(mToolsPersistentCache)
                    if (getHasActiveBooking(mToolsPersistentCache) && cachedUser != null) {
                        // This login skips feature fetching entirely, and completeUser is not
                        // updated with the cached copy.
                        onUserLoggedIn(loginSource, cachedUser)
                    } else {
                        showErrorScreen(
                            "mtools::id::APP_LOCK_SCREEN_ID_SEAMLESS_LOGIN_NO_INTERNET", loginSource,
                            LockScreenError.NO_INTERNET
                        )
                    }
                } else {
                    // Any other failure shows the same lock-screen id with a generic reason, so
                    // confirming also retries loadUserDetails.
                    showErrorScreen(
                        "mtools::id::APP_LOCK_SCREEN_ID_SEAMLESS_LOGIN_NO_INTERNET",
                        loginSource, LockScreenError.SOMETHING_WENT_WRONG
                    )
                }
            } else {
                // Non-seamless sources get no lock screen; recovery is left to the caller's
                // callback.
                callback?.invoke()
            }
        })
        )
    }

    /**
     * Both callbacks are optional; on success the features are stored in completeUser before
     * successCallback runs, so it can rely on them.
     */
    private fun fetchAccountFeatures(
        successCallback: ((List<AccountFeature>) -> Unit)?,
        errorCallback: ((Throwable) -> Unit)?
    ) {

        mToolsUserRepository.getAccountFeatures().observeOn(uiScheduler).subscribe({
            completeUser = completeUser.withAccountFeatures(it)
            successCallback?.invoke(it)
        }, {
            errorCallback?.invoke(it)
        }).addTo(disposables)
    }

    /**
     * Used after sign-up: stores the details and moves on to features with LoginSource.SignUp,
     * without the onboarding-complete check made in handleAccountDetails; the same errorCallback
     * covers both requests.
     */
    private fun fetchAccountDetails(errorCallback: (Throwable) -> Unit) {
        disposables.add(mToolsUserRepository.getUserAccountDetails().observeOn(uiScheduler).subscribe(
            {
                completeUser = completeUser.withAccountDetails(it)
                fetchFeaturesAndProceed(LoginSource.SignUp, errorCallback)
            },
            {
                errorCallback(it)
            }
        ))
    }

    /**
     * Fills in missing profile details before login; a request is built only for a PROFILE feature
     * marked completed while the user has no profile details yet.
     */
    private fun fillUserProfileFromFeatures(
        user: CompleteUser,
        it: List<AccountFeature>,
        loginSource: LoginSource
    ) {
        val requests = it.mapNotNull { feature ->
            when {
                feature.screen == FeatureType.PROFILE && feature.completed && user.userProfileDetails == null -> mToolsUserRepository.getUserProfileDetails()
                else -> null
            }
        }

        // No request means nothing is missing, so the user is logged in at once with completeUser
        // as it is.
        if (requests.isEmpty()) {
            onUserLoggedIn(loginSource, completeUser)
        } else {
            // Runs all requests together and fails as a whole if any one fails; each result that
            // is UserProfileDetails is copied into a new user and other results are ignored.
            Single.zip(
                requests

            ) { userDataResultsArray ->
                var newUser = completeUser

                // Starts from completeUser as it is when the results arrive, not from the user
                // argument.
                userDataResultsArray.forEach {
                    when (it) {
                        is UserProfileDetails -> newUser = newUser.withProfileDetails(it)
                    }
                }

                return@zip newUser
            }.subscribeOn(sysalio.techonly.sdk.we.a.c()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Stored back before onUserLoggedIn so the field and the delivered user match.
                    completeUser = it
                    onUserLoggedIn(loginSource, completeUser)
                }, { error ->
                    sysalio.techonly.sdk.mh.a.i(TAG)
                        .p(error, "Error occurred when fillUserProfileBasedOnAccountFeatures")
                    // The payload wraps the login source and feature list so the confirm action
                    // can rerun this method with the same input.
                    showErrorScreen(
                        "mtools::id::APP_LOCK_SCREEN_ID_FILL_USER_DETAILS_BASED_ON_FEATURES_BEFORE_LOGIN_COMPLETE",
                        FillUserProfileAppLockDataWrapper(loginSource, it),
                        LockScreenError.SOMETHING_WENT_WRONG
                    )
                })
                .addTo(disposables)
        }
    }

    /**
     * The session is cleared and the finish listener told first; the logged-out screen is shown
     * only 500 ms later.
     */
    private fun handleLogout() {
        sessionManager.logOut()
        onFinishListener?.invoke()
        runDelayed { showLoggedOutScreen() }
    }

    /**
     * This listener and the search and picker listeners are taken from the profile screen found by
     * its tag; each is null when no profile screen is found.
     */
    private fun getSelectionListener(): GeneralMapFragment.MapCallbacks? = getProfileFragment()?.findLocationSelection()

    private fun getAppLockFragmentListener() = object : AppLockFragment.AppLockListener() {
        override fun onConfirmClicked(fragment: AppLockFragment) {
            // Dispatches on the lock screen's config id; each branch casts the payload to the type
            // showErrorScreen stored for that id, and a missing payload throws.
            when (fragment.getConfigId()) {
                "mtools::id::APP_LOCK_SCREEN_ID_SEAMLESS_LOGIN_NO_INTERNET" -> {
                    val source = requireNotNull(fragment.getPayload()) { "Mini Throw if null. " } as LoginSource
                    loadUserDetails(source)
                }
                "mtools::id::APP_LOCK_SCREEN_ID_FILL_USER_DETAILS_BASED_ON_FEATURES_BEFORE_LOGIN_COMPLETE" -> {
                    val wrapper =
                        requireNotNull(fragment.getPayload()) { "Mini Throw if null. " } as FillUserProfileAppLockDataWrapper
                    // Uses the current completeUser with the saved feature list and source.
                    fillUserProfileFromFeatures(completeUser, wrapper.featureList, wrapper.loginSource)
                }
                "mtools::id::APP_LOCK_SCREEN_ID_REFETCH_FEATURES_BEFORE_LOGIN_COMPLETE" -> {
                    val source = requireNotNull(fragment.getPayload()) { "Mini Throw if null. " } as LoginSource
                    refetchFeaturesAndLogin(source)
                }
                else -> sysalio.techonly.sdk.mh.a.i(TAG)
                    .a("getAppLockFragmentListener click on an unknown lock screen id!")
            }
        }
    }

    private fun createPoliciesListener() = object : BmwPoliciesFragment.Listener() {
        override fun isAvailable(): Boolean {
            onBackRequested()
            return true
        }

        // The accepted policies come back with account details, which replace those in
        // completeUser before moving on.
        override fun onPoliciesSelected(bmwMarketPolicies: PolicyViewModel.PoliciesAndAccountDetails) {
            // The account details returned after the acceptance hold the accepted market
            // policies.
            completeUser = completeUser.withAccountDetails(bmwMarketPolicies.accountDetails)
            // Advances the state machine with onboarding mode on; skipping does the same.
            updateDisplayedScreen(true)
        }

        override fun onPrivacyPolicyClicked(fragment: BmwPoliciesFragment, url: String) {
            // The lambda runs when the link cannot be opened and shows a generic error message.
            openUri(fragment.requireContext(), Uri.parse(url)) {
                getScreenController()?.showMessageResource(R.string.mmt_core_app_lock_something_went_wrong_message)
            }
        }

        override fun onSkipClicked() {
            updateDisplayedScreen(true)
        }

        override fun onTermsClicked(fragment: BmwPoliciesFragment, url: String) {
            openUri(fragment.requireContext(), Uri.parse(url)) {
                getScreenController()?.showMessageResource(R.string.mmt_core_app_lock_something_went_wrong_message)
            }
        }
    }

    /**
     * Maps the top fragment to its state-machine state; only profile and policies screens map,
     * anything else or null gives null.
     */
    private fun getStateForFragment(fragment: Fragment?) =
        fragment?.let {
            when (fragment) {
                is ProfileDetailsFragment -> FeatureType.PROFILE
                is BmwPoliciesFragment -> FeatureType.POLICIES

                else -> null
            }
        }

    private fun createSignInScreenState(): SignInFragment =
        SignInFragment.newInstance(true, true)

    private fun createSignUpScreen(): SignUpFragment =
        SignUpFragment.newInstance(true, true)

    private fun createForgotPasswordScreen(): ResetPasswordFragment = ResetPasswordFragment.newInstance(true)

    private fun createLoggedOutScreen(): LoggedOutFragment = LoggedOutFragment()

    private fun createLoadingScreen(): LoadingFragment {
        return LoadingFragment.newInstance()
    }

    private fun createLoadingListener() = object : LoadingFragment.Listener() {}

    /**
     * Looks the profile screen up by its class tag; a fragment of another type under that tag
     * gives null through the safe cast.
     */
    private fun getProfileFragment(): ProfileDetailsFragment? {
        val fragment = getScreenController()?.getFragmentByTag(fragmentTag(ProfileDetailsFragment::class))
        return fragment as? ProfileDetailsFragment
    }

    private fun getSearchListener(): AddressSearchFragment.AddressSearchListener? = getProfileFragment()?.createAddressListListener()

    private fun getPickerListener(): MapAddressSelectFragment.ScreenNavigationListener? = getProfileFragment()?.createLocationPickerListener()

    /**
     * Requires the feature's fields to be ProfileDetailsFields; any other field type fails the
     * cast with ClassCastException.
     */
    private fun createProfileScreen(stateMachine: ScreenFeature, isOnboarding: Boolean): ProfileDetailsFragment {
        val type = stateMachine.isMandatory
        val state = stateMachine.isEnabled
        val featureFields = stateMachine.fields as AccountFeatureFields.ProfileDetailsFields


        // isMandatory is negated before being passed, so a mandatory feature gives false in that
        // slot, while isEnabled is passed as is.
        return ProfileDetailsFragment.newInstance(
                ProfileDetailsFragment.ProfileDetailsFragmentConfig(
                    false, R.string.mmt_usermodule_personal_details_button_save,
                    isOnboarding, !type, state, featureFields
                )
            )

    }

    private fun createProfileListener() = object : ProfileDetailsFragment.ProfileDetailsCallbacks() {
        override fun isAvailable(): Boolean {
            onBackRequested()
            return true
        }

        // Both halves of the pair are copied into completeUser, profile details first, then
        // account details.
        override fun onProfileAndAccountLoaded(profileAndAccountDetails: Pair<UserProfileDetails, UserAccountDetails>) {
            completeUser = completeUser.withProfileDetails(profileAndAccountDetails.first)
                .withAccountDetails(profileAndAccountDetails.second)
            updateDisplayedScreen(true)
        }

        override fun onSkipClicked() {
            updateDisplayedScreen(true)
        }
    }

    /**
     * As with the profile screen, the negated isMandatory is passed, so an optional policies
     * feature gives true.
     */
    private fun createPoliciesScreen(stateMachine: ScreenFeature, isOnboarding: Boolean): BmwPoliciesFragment {

        return BmwPoliciesFragment.newInstance(
            BmwPoliciesFragment.BmwPoliciesFragmentConfig(
                R.string.mt_um_policies_title,
                R.string.mt_um_policies_subtitle,
                R.string.mmt_core_generic_save,
                null,
                true,
                isOnboarding,
                !stateMachine.isMandatory
            )
        )
    }

    private fun createEmailScreen(value: String): EmailSentFragment = EmailSentFragment.newInstance(
        EmailSentFragment.Config(true, value)
    )

    private fun createEmailSentListener() = object : EmailSentFragment.Listener {
        override fun onBackPressed(): Boolean {
            onBackRequested()
            return true
        }

        // Calls goBack three times; each call is skipped when no controller is attached, so
        // nothing is thrown here.
        override fun onDoneClicked() {
            getScreenController()?.goBack()
            getScreenController()?.goBack()
            getScreenController()?.goBack()
        }
    }

    private fun createVerificationScreen(isOnboarding: Boolean): EmailVerificationFragment =
        EmailVerificationFragment.newInstance(EmailVerificationFragment.EmailVerificationFragmentConfig(isOnboarding))

    private fun createEmailVerificationListener() = object : EmailVerificationFragment.NavigationListener() {
        override fun onBack(): Boolean {
            // Signs out once; further back presses are ignored while signing out
            if (!loginInProgress) {
                loginInProgress = true
                // The session is ended locally and the back step taken only after the repository
                // sign-out completes, on the UI scheduler.
                mToolsUserRepository.signOut().t().observeOn(uiScheduler).subscribe {
                    sessionManager.logOut()
                    onBackRequested()
                    loginInProgress = false
                }.addTo(disposables)
            }
            // Returns true in every case, so the back press counts as handled even while it is
            // ignored.
            return true
        }

        override fun onVerified() {
            // Verification advances the state machine with onboarding mode off.
            updateDisplayedScreen(false)
        }
    }

    private fun createLoggedOutListener() = object : LoggedOutFragment.LoggedOutListener() {
        override fun onSignInClicked() {
            // Both buttons push their screen with the default flags, onboarding and slide-down
            // both true.
            showFragment(createSignInScreenState())
        }

        override fun onSignUpClicked() {
            showFragment(createSignUpScreen())
        }
    }

    private fun createForgotPasswordListener() = object : ResetPasswordFragment.ResetPasswordNavigator() {
        override fun isAvailable(): Boolean {
            onBackRequested()
            return true
        }

        override fun onResetRequested(email: String) {
            // The entered email is passed into the email-sent screen's config.
            showFragment(createEmailScreen(email))
        }
    }

    /**
     * Looks up the feature for the type and builds its screen; updateDisplayedScreen handles
     * USER_LOGGED_IN before calling this, so reaching that branch throws.
     */
    private fun createScreenForState(type: FeatureType, isOnboarding: Boolean): Fragment {
        val fCard = userSdkScreensStateMachine.getFeature(type)

        return when (type) {
            FeatureType.PROFILE -> createProfileScreen(fCard, isOnboarding)
            FeatureType.POLICIES -> createPoliciesScreen(fCard, isOnboarding)
            FeatureType.EMAIL_VERIFICATION -> createVerificationScreen(isOnboarding)

            FeatureType.USER_LOGGED_IN -> throw IllegalStateException("This shouldn't happen")
        }
    }

    /**
     * Asks the state machine for the next state; the flag goes to both the new screen and
     * showFragment.
     */
    private fun updateDisplayedScreen(isOnboarding: Boolean) {
        val type = userSdkScreensStateMachine.getNextState()

        if (type == FeatureType.USER_LOGGED_IN) {
            // End of the onboarding screens: loginSource must have been set by
            // fetchFeaturesAndProceed, or this throws.
            refetchFeaturesAndLogin(requireNotNull(loginSource) { "Mini Throw if null. " })
        } else {
            showFragment((createScreenForState(type, isOnboarding)), isOnboarding)
        }
    }

    /**
     * By default the screen is pushed with onboarding and slide-down; throws when no screen
     * controller is attached.
     */
    private fun showFragment(fragment: Fragment, isOnboarding: Boolean = true, slideDown: Boolean = true) {
        requireNotNull(getScreenController()) { "Mini Throw if null. " }.showFragment(fragment, isOnboarding, slideDown)
    }

    private fun createSignInListener() = object : SignInFragment.Listener() {
        override fun isAvailable(): Boolean {
            onBackRequested()
            return true
        }

        // One goBack comes before the sign-up screen is pushed; onDialogConfirmed does the same in
        // the other direction.
        override fun onSignUpClicked() {
            onBackRequested()
            showFragment(createSignUpScreen())
        }

        override fun onResetPasswordClicked() {
            showFragment(createForgotPasswordScreen())
        }

        override fun onSignedIn() {
            // On a failed load the sign-in screen leaves its loading state and a network error
            // message is shown; the cast throws if no sign-in screen is found under its tag.
            loadUserDetails(LoginSource.SignIn) {
                val fragment = getScreenController()?.getFragmentByTag(fragmentTag(SignInFragment::class))
                (fragment as SignInFragment).restoreLoadingState()
                getScreenController()?.showMessageResource(R.string.mmt_core_module_unknown_network_error)
            }
        }
    }

    private fun createSignUpListener() = object : SignUpFragment.SignUpNavListener() {
        override fun isAvailable(): Boolean {
            onBackRequested()
            return true
        }

        override fun onDialogConfirmed() {
            onBackRequested()
            showFragment(createSignInScreenState())
        }

        override fun onCredentialsReceived(email: String, password: String) {
            // If the details or features request fails, the sign-up screen resets its loading
            // state and a network error message is shown; the cast throws if no sign-up screen is
            // found, and the email and password are not used here.
            fetchAccountDetails {
                val fragment = getScreenController()?.getFragmentByTag(fragmentTag(SignUpFragment::class))
                (fragment as SignUpFragment).resetLoading()
                getScreenController()?.showMessageResource(R.string.mmt_core_module_unknown_network_error)
            }
        }

        // The account has to be activated through the e-mailed code first.
        override fun onSignUpFailed() {
            showFragment(createVerificationScreen(true), true)
        }
    }

    override fun onPolicyNotAccepted() {
        sysalio.techonly.sdk.mh.a.i(TAG).a("Show policies app lock screen!!!!")
    }

    /**
     * Maintenance and outdated-client events are passed up unchanged to the parent listener, if
     * one is set.
     */
    override fun onServiceMaintenance() {
        parentListener?.onServiceMaintenance()
    }

    override fun onOutdatedClient() {
        parentListener?.onOutdatedClient()
    }

    override fun onUnauthorized() {
    }

    override fun onRequestFailed(throwable: Throwable) {
    }

    /**
     * Keeps the state machine in step with navigation: only a profile or policies screen on top
     * changes its current state.
     */
    override fun displayedScreenChanged() {
        sysalio.techonly.sdk.mh.a.a("SignUpUseCase: displayedScreenChanged")
        val type = getStateForFragment(getScreenController()?.getTopFragment())


        if (type != null) {
            sysalio.techonly.sdk.mh.a.a("SignUpUseCase: displayedScreenChanged. Doing setAsCurrent: $type")
            userSdkScreensStateMachine.setAsCurrent(type)
        }
    }

    override fun onStart() {
        // Registered here and removed in onStop, so interceptor events reach this object only
        // while it is started.
        mToolsErrorResponseInterceptor.addErrorResponseListener(this)

        // State from an earlier run is dropped before any request starts.
        loginSource = null
        completeUser = CompleteUser()
        // Shown at once with both flags false while the session check and any request run.
        showFragment(createLoadingScreen(), false, false)

        if (!sessionManager.isLoggedIn()) {
            sysalio.techonly.sdk.mh.a.a("SignUpUseCase: not logged in")
            // Goes through runDelayed, so the logged-out screen replaces the loading screen after
            // 500 ms unless onStop clears it first.
            runDelayed { showLoggedOutScreen() }
        } else {
            // A stored session leads to a silent login with LoginSource.Seamless.
            loadUserDetails(LoginSource.Seamless)
        }
    }

    override fun onStop() {
        mToolsErrorResponseInterceptor.removeErrorResponseListener(this)
        // clear disposes every pending request and delayed action but leaves the container usable
        // for the next onStart.
        disposables.clear()
        // Reset because a disposed sign-out never reaches the line that clears the flag.
        loginInProgress = false
    }

    // Hands out only a listener whose type is exactly the requested one
    override fun <T : Availability> createListener(listenerClass: KClass<T>, args: String?): T? {
        // Each check holds in both directions, which for classes means the same class; for example
        // a request for Availability itself, or for a subclass of one of these listeners, matches
        // no branch and returns null.
        val listener: Availability? = when {
            listenerClass.java.isAssignableFrom(LoadingFragment.Listener::class.java) &&
                LoadingFragment.Listener::class.java.isAssignableFrom(listenerClass.java) -> createLoadingListener()
            listenerClass.java.isAssignableFrom(LoggedOutFragment.LoggedOutListener::class.java) &&
                LoggedOutFragment.LoggedOutListener::class.java.isAssignableFrom(listenerClass.java) -> createLoggedOutListener()
            listenerClass.java.isAssignableFrom(SignInFragment.Listener::class.java) &&
                SignInFragment.Listener::class.java.isAssignableFrom(listenerClass.java) -> createSignInListener()
            listenerClass.java.isAssignableFrom(SignUpFragment.SignUpNavListener::class.java) &&
                SignUpFragment.SignUpNavListener::class.java.isAssignableFrom(listenerClass.java) -> createSignUpListener()
            listenerClass.java.isAssignableFrom(ResetPasswordFragment.ResetPasswordNavigator::class.java) &&
                ResetPasswordFragment.ResetPasswordNavigator::class.java.isAssignableFrom(listenerClass.java) -> createForgotPasswordListener()
            listenerClass.java.isAssignableFrom(ProfileDetailsFragment.ProfileDetailsCallbacks::class.java) &&
                ProfileDetailsFragment.ProfileDetailsCallbacks::class.java.isAssignableFrom(listenerClass.java) -> createProfileListener()
            listenerClass.java.isAssignableFrom(BackListener::class.java) &&
                BackListener::class.java.isAssignableFrom(listenerClass.java) -> createBackListener()
            listenerClass.java.isAssignableFrom(EmailVerificationFragment.NavigationListener::class.java) &&
                EmailVerificationFragment.NavigationListener::class.java.isAssignableFrom(listenerClass.java) -> createEmailVerificationListener()
            listenerClass.java.isAssignableFrom(AppLockFragment.AppLockListener::class.java) &&
                AppLockFragment.AppLockListener::class.java.isAssignableFrom(listenerClass.java) -> getAppLockFragmentListener()
            listenerClass.java.isAssignableFrom(BmwPoliciesFragment.Listener::class.java) &&
                BmwPoliciesFragment.Listener::class.java.isAssignableFrom(listenerClass.java) -> createPoliciesListener()
            listenerClass.java.isAssignableFrom(AddressSearchFragment.AddressSearchListener::class.java) &&
                AddressSearchFragment.AddressSearchListener::class.java.isAssignableFrom(listenerClass.java) -> getSearchListener()
            listenerClass.java.isAssignableFrom(GeneralMapFragment.MapCallbacks::class.java) &&
                GeneralMapFragment.MapCallbacks::class.java.isAssignableFrom(listenerClass.java) -> getSelectionListener()
            listenerClass.java.isAssignableFrom(MapAddressSelectFragment.ScreenNavigationListener::class.java) &&
                MapAddressSelectFragment.ScreenNavigationListener::class.java.isAssignableFrom(listenerClass.java) -> getPickerListener()
            listenerClass.java.isAssignableFrom(EmailSentFragment.Listener::class.java) &&
                EmailSentFragment.Listener::class.java.isAssignableFrom(listenerClass.java) -> createEmailSentListener()
            else -> return null
        }
        // The matched branch built an instance of exactly listenerClass, so the cast holds; the
        // map, search and picker branches may still give null.
        @Suppress("UNCHECKED_CAST")
        return listener as T?
    }

    /**
     * Lock-screen payload for the profile-filling retry: the login source and feature list pass
     * through a Parcel and come back through getPayload.
     */
    private class FillUserProfileAppLockDataWrapper(
        val loginSource: LoginSource,
        val featureList: List<AccountFeature>
    ) : Parcelable {
        /**
         * Reads in the order writeToParcel writes: the login source, then the feature count, then
         * that many features through AccountFeature.CREATOR; a null source throws.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readParcelable(FillUserProfileAppLockDataWrapper::class.java.classLoader)!!,
            parcel.run {
                List(readInt()) {
                    AccountFeature.CREATOR.createFromParcel(parcel) as AccountFeature
                }
            }
        )

        override fun describeContents() = 0

        /**
         * Equal when both the login source and the feature list are equal; the lists compare
         * element by element in order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is FillUserProfileAppLockDataWrapper) return false

            if (loginSource != other.loginSource) return false

            return featureList == other.featureList
        }

        override fun hashCode(): Int {
            // Combines the fields as 31 * sourceHash + listHash, so equal objects hash alike.
            var result = loginSource.hashCode()
            result = 31 * result + featureList.hashCode()
            return result
        }

        override fun toString(): String =
            "FillUserProfileAppLockDataWrapper(loginSource=$loginSource, featureList=$featureList)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(loginSource, flags)
            // The size goes first so the reading constructor knows how many features to create.
            dest.writeInt(featureList.size)

            featureList.forEach {
                // Each feature is written with flags 0, whatever flags were passed in.
                it.writeToParcel(dest, 0)
            }
        }

        /**
         * Named CREATOR so the Parcelable mechanism finds it; newArray returns an array of nulls
         * of the requested size.
         */
        companion object CREATOR : Parcelable.Creator<FillUserProfileAppLockDataWrapper> {
            override fun createFromParcel(parcel: Parcel): FillUserProfileAppLockDataWrapper =
                FillUserProfileAppLockDataWrapper(parcel)

            override fun newArray(size: Int): Array<FillUserProfileAppLockDataWrapper?> =
                arrayOfNulls(size)
        }
    }

}
