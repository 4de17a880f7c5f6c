/*
 * Drives the app's main screen: it starts the app by registering the device and push token,
 * decides which screen controller runs in the home area and which in the overlay above it, and
 * keeps a vehicle access connector matched to the started booking. Two slots, currentHomeScreen
 * and currentOverlay, each hold one ScreenController, and every navigation step ends in
 * applyHomeScreen or applyOverlayScreen, which stop the old controller, bind the new one to the
 * host passed to attachScreens and start it. Callbacks set on each freshly obtained controller
 * lead to further show calls, so screens chain into each other through this class. Server-wide
 * conditions arrive through the ErrorResponseListener overrides, and failures that block startup
 * end in an app lock screen whose action retries. The activity calls attachScreens,
 * initAppIfNeeded, the visibility and tab methods, and reads LiveData for restart, Bluetooth
 * permission, logout, bottom bar and notification events.
 */
package com.garvevik.minisharing.screens.main

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import sysalio.techonly.sdk.account.UserAccountRepository
import sysalio.techonly.sdk.booking3.ParcelableState
import sysalio.techonly.sdk.applock.AppLockFragment
import sysalio.techonly.sdk.applock.LockScreenError
import sysalio.techonly.sdk.auth.AccessTokenManager
import sysalio.techonly.sdk.bookings.BookingPage
import sysalio.techonly.sdk.bookings.BookingListPageFragment
import sysalio.techonly.sdk.completeuser.CompleteUserCache
import sysalio.techonly.sdk.infowithactions2.InfoWithActionsDialogFragment
import sysalio.techonly.sdk.drawable2.Event2
import sysalio.techonly.sdk.errors.isNetworkError
import sysalio.techonly.sdk.errors2.ResponseHeadersException
import sysalio.techonly.sdk.vehiclelist.VehiclesListFragment
import sysalio.techonly.sdk.livedatastore.BookingStorage
import sysalio.techonly.sdk.livedatastore.LiveDataStore
import sysalio.techonly.sdk.logging.toLogString
import sysalio.techonly.sdk.map2.GeneralMapFragment
import sysalio.techonly.sdk.minibooking.ActiveBookingPresenter
import sysalio.techonly.sdk.minibooking.AddMiniPresenter
import sysalio.techonly.sdk.minibooking.BookingActionHandler
import sysalio.techonly.sdk.minibooking.BookingDetailsController
import sysalio.techonly.sdk.minibooking.BookingEditPresenter
import sysalio.techonly.sdk.minibooking.BookingFlowController
import sysalio.techonly.sdk.minibooking.BookingFlowController.BookingType
import sysalio.techonly.sdk.minibooking.BookingFlowController.OpenSource
import sysalio.techonly.sdk.minibooking.EmailChangePresenter
import sysalio.techonly.sdk.minibooking.EmailVerificationPresenter
import sysalio.techonly.sdk.minibooking.EmailVerificationPresenter2
import sysalio.techonly.sdk.minibooking.HomeScreenUseCase
import sysalio.techonly.sdk.minibooking.MarketPoliciesPresenter
import sysalio.techonly.sdk.minibooking.ProfileDetailsPresenter
import sysalio.techonly.sdk.minibooking.ProfileEditController
import sysalio.techonly.sdk.minibooking.VehicleDetailUseCase
import sysalio.techonly.sdk.minifragment.AppLockUseCase
import sysalio.techonly.sdk.minifragment.BaseViewModel
import sysalio.techonly.sdk.minifragment.ChildScreenController
import sysalio.techonly.sdk.minifragment.EmptyScreenController
import sysalio.techonly.sdk.minifragment.ScreenController
import sysalio.techonly.sdk.minisharing.ActiveBookingCache
import sysalio.techonly.sdk.minisharing.BluetoothSupport
import sysalio.techonly.sdk.minisharing.CarStatusMapper
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository
import sysalio.techonly.sdk.network.ErrorResponseInterceptor
import sysalio.techonly.sdk.bookinglist.BookingListFragment
import sysalio.techonly.sdk.config.AppConfig
import sysalio.techonly.sdk.profile.ProfileDetailsFragment
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import sysalio.techonly.sdk.vehiclecommand.VehicleAccessConnector
import de.sysalio.odm.techonlysdk.TechOnly
import sysalio.techonly.sdk.welcome.WelcomeScreenController
import com.sysalio.minisharing.R
import com.garvevik.minisharing.businesslayer.model.ActiveBookingBadgeDisplayInfo
import com.garvevik.minisharing.businesslayer.model.BookingStatus
import com.garvevik.minisharing.businesslayer.model.CarStatus
import com.garvevik.minisharing.businesslayer.model.MiniBooking
import com.garvevik.minisharing.businesslayer.model.Vehicle
import com.garvevik.minisharing.businesslayer.model.isMiniError
import com.garvevik.minisharing.notification.NotificationEventBus
import com.garvevik.minisharing.notification.PushNotificationService
import com.garvevik.minisharing.notification.model.GeneralNotificationMessage
import com.garvevik.minisharing.notification.model.NotificationMessage
import com.garvevik.minisharing.notification.model.PushNotificationType
import com.garvevik.minisharing.notification.model.PushNotificationTypeKt.isBookingExtensionOrCicUpdate
import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode
import com.garvevik.mtools.signup.businesslayer.repository.model.withProfileDetails
import kotlin.reflect.KClass
import sysalio.techonly.sdk.be.g
import sysalio.techonly.sdk.mh.a

/**
 * Each javax.inject.Provider is asked for its controller at the moment a screen is opened, so
 * every show method configures the instance it gets and then applies it; whether that is a new
 * object is up to the binding. The view model registers itself with mToolsErrorResponseInterceptor
 * in initApp and removes itself in onCleared.
 */
class MainViewModel internal constructor(
    private val mToolsCoreInMemoryCache: LiveDataStore,
    private val mToolsPersistentCache: BookingStorage,
    private val userRepository: UserAccountRepository,
    private val sessionManager: AccessTokenManager,
    private val prefsManager: AppConfig,
    private val miniSharingRepository: MiniSharingRepository,
    private val mToolsErrorResponseInterceptor: ErrorResponseInterceptor,
    private val appLockUseCaseProvider: javax.inject.Provider<AppLockUseCase>,
    private val homeScreenUseCase: HomeScreenUseCase,
    private val changeEmailUseCaseProvider: javax.inject.Provider<EmailChangePresenter>,
    private val miniSharingVehicleDetailsUseCaseProvider: javax.inject.Provider<VehicleDetailUseCase>,
    private val changePasswordUseCaseProvider: javax.inject.Provider<EmailVerificationPresenter2>,
    private val editProfileUseCaseProvider: javax.inject.Provider<ProfileEditController>,
    private val activeBookingUseCaseProvider: javax.inject.Provider<ActiveBookingPresenter>,
    private val createBookingUseCaseProvider: javax.inject.Provider<BookingFlowController>,
    private val vehicleSdkConnectorProvider: javax.inject.Provider<VehicleAccessConnector>,
    private val addMiniUseCaseProvider: javax.inject.Provider<AddMiniPresenter>,
    private val bookingDetailsUseCase: javax.inject.Provider<BookingDetailsController>,
    private val oneDeviceVerificationUseCase: javax.inject.Provider<EmailVerificationPresenter>,
    private val updatePoliciesUseCaseProvider: javax.inject.Provider<MarketPoliciesPresenter>,
    private val extendBookingUseCase: javax.inject.Provider<BookingActionHandler>,
    private val editBookingUseCase: javax.inject.Provider<BookingEditPresenter>,
    private val manageProfilePictureUseCase: javax.inject.Provider<ProfileDetailsPresenter>
) : BaseViewModel(), ErrorResponseInterceptor.ErrorResponseListener {

    // True once startup has got far enough to show content: after registration succeeds, after a
    // mini error leads to device verification, or when an offline start finds a persisted active
    // booking. reinitApp resets it, onScreenVisible does nothing while it is false, and
    // initAppIfNeeded skips initApp while it is true.
    private var initialized = false
    // Only read to build log text; set in attachScreens and dropped in detachScreens.
    private var activity: MainActivity? = null
    // Host for controllers in the home slot; null before attachScreens and after detachScreens or
    // onCleared, which is why every use is a null-checked call.
    private var homeScreenController: ChildScreenController? = null

    // Starts as an EmptyScreenController so stop() and the class comparison in applyHomeScreen
    // work before anything has been shown. Holds the home use case, the welcome screen or an app
    // lock screen; onNetworkStateChanged checks its type to decide what a connectivity change
    // means.
    private var currentHomeScreen: ScreenController = EmptyScreenController()
    // The overlay slot; showEmptyScreen closes the overlay by putting a new EmptyScreenController
    // here. Other methods check its type: handleScreenActive stops while device verification is
    // shown, showAppLockScreen does nothing while policies are shown, and booking updates only
    // reach an ActiveBookingPresenter found here.
    private var currentOverlay: ScreenController = EmptyScreenController()

    // Host for overlay controllers, handed to each new overlay controller in applyOverlayScreen,
    // which also clears its stack.
    private var overlayScreenController: ChildScreenController? = null
    // At most one connector is kept: initNewVehicleAccess disconnects the old one before asking
    // the provider for another, and shutDownSdkConnector nulls the field.
    private var vehicleSdkConnector: VehicleAccessConnector? = null

    // Requests for the activity that this class cannot carry out itself: restarting the app or
    // asking for the Bluetooth permission.
    private val appActions = MutableLiveData<Event2<AppActionType>>()
    // Always posted with true; many paths end here, such as an unauthorized response, the policy
    // and verification confirm buttons and an aborted booking.
    private val logoutEvents = MutableLiveData<Event2<Boolean>>()
    // Hidden while startup, lock screens or a Bluetooth request are shown, and shown once the user
    // is loaded or the permission is granted.
    private val bottomBarVisible = MutableLiveData<Boolean>()
    // Receives every GeneralNotificationMessage from handleNotification, after any vehicle access
    // update it triggers.
    private val notifications = MutableLiveData<Event2<GeneralNotificationMessage>>()
    // Kept as one instance in a field so the observer passed to observeForever in
    // handleScreenActive can later be removed by onScreenBackground and onCleared; a new lambda at
    // each call could never be removed.
    private val activeBookingObserver = Observer<MiniBooking?> { handleBookingChanged(it) }

    val appActionLiveData: LiveData<Event2<AppActionType>>
        get() = appActions

    val logoutLiveData: LiveData<Event2<Boolean>>
        get() = logoutEvents

    val notificationLiveData: LiveData<Event2<GeneralNotificationMessage>>
        get() = notifications

    // Gives the current connector, which initNewVehicleAccess replaces and shutDownSdkConnector
    // clears, so a reference kept by a caller can go out of date.
    val vehicleConnector: VehicleAccessConnector?
        get() = vehicleSdkConnector

    val bottomBarVisibleLiveData: LiveData<Boolean>
        get() = bottomBarVisible

    // The home use case's events are wired once at construction, so they lead to screens even
    // before any host is attached; the show methods then bind to whatever host is current.
    init {
        // Picking a vehicle from the home area always starts an instant booking as owner, with the
        // default NONE open source.
        homeScreenUseCase.setOnVehicleSelected { vehicle ->
            showCreateBookingScreen(vehicle, BookingType.INSTANT_BOOKING_FOR_OWNER)
        }
        // When the user has no vehicle, the add screen is opened instead.
        homeScreenUseCase.setOnNoVehicle { showAddMiniScreen() }
        homeScreenUseCase.setOnBookingAction { booking, tab -> showBookingDetailsScreen(booking, tab) }
        // An updated and a removed vehicle both reopen the details screen for that vehicle.
        homeScreenUseCase.setOnVehicleUpdated { vehicle -> showVehicleDetailsScreen(vehicle) }
        homeScreenUseCase.setOnVehicleRemoved { vehicle -> showVehicleDetailsScreen(vehicle) }

        // The remaining callbacks each either post a logout or open one of the profile and account
        // overlays, as their lambdas show.
        homeScreenUseCase.setOnHelpRequested { logoutEvents.postValue(Event2(true)) }
        homeScreenUseCase.setOnTermsAccepted { showEditProfileScreen() }
        homeScreenUseCase.setOnTermsDeclined { showProfilePictureScreen() }
        homeScreenUseCase.setOnSupportRequested { showChangeEmailScreen() }
        homeScreenUseCase.setOnContactRequested { showChangePasswordScreen() }
    }

    // Called when the server reports policies that are not accepted. The policies controller is
    // created and applied inside a lambda handed to an SDK chain instead of directly. Applying
    // with overrideSameScreen false keeps a policies overlay that is already running rather than
    // restarting it, and while it is up showAppLockScreen does nothing.
    override fun onPolicyNotAccepted() {
        sysalio.techonly.sdk.xd.b.o {
            updatePoliciesUseCaseProvider.get().also {
                // Confirming posts a logout, while cancelling runs the whole startup again through
                // reinitApp.
                it.setOnConfirm { logoutEvents.postValue(Event2(true)) }
                it.setOnCancel { reinitApp() }
            }.also {
                applyOverlayScreen(it, false)
            }
        }
            .B(sysalio.techonly.sdk.zd.a.a())
            .t()
            .x()
    }

    override fun onUnauthorized() {
        logoutEvents.postValue(Event2(true))
    }

    override fun onServiceMaintenance() {
        // The lock screen's action asks the activity to restart the app rather than retrying in
        // place.
        showAppLockScreen(LockScreenError.SERVER_MAINTENANCE) { appActions.postValue(Event2(AppActionType.RESTART_APP)) }
    }

    override fun onOutdatedClient() {
        // No action is given, so the outdated-client lock has nothing to run from its error
        // listener.
        showAppLockScreen(LockScreenError.CLIENT_OUTDATED)
    }

    // Uses the listener interface's shared default handling for failed requests.
    override fun onRequestFailed(throwable: Throwable) =
        ErrorResponseInterceptor.ErrorResponseListener.ErrorResponseListeners.onRequestFailed(this, throwable)

    // Observers are registered with this view model as the owner argument, so
    // unobserveNotifications removes all of them at once. Only content that getContentIfNotHandled
    // returns is handled; a null result is skipped. handleScreenActive calls this each time the
    // screen becomes active, paired with removal on background and in onCleared.
    private fun observeNotifications() {
        NotificationEventBus.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let { handleNotification(it) }
        })
    }

    private fun unobserveNotifications() {
        NotificationEventBus.removeObservers(this)
    }

    // Refetches the cached active booking by id and hands the result to the overlay only if it is
    // still a started ActiveBookingPresenter, since the overlay may have changed while the request
    // ran. Failures are only logged, and with no cached active booking nothing is requested.
    private fun updateActiveBookingStatus() {
        ActiveBookingCache.getActiveBooking(mToolsCoreInMemoryCache)?.let { booking ->
            val disposable = miniSharingRepository.getBooking(booking.id)
                .D(sysalio.techonly.sdk.zd.a.a())
                .K(
                    { updatedBooking ->
                        val screen = currentOverlay
                        if (screen is ActiveBookingPresenter && screen.isStarted) {
                            screen.updateBooking(updatedBooking)
                        }
                    },
                    { error ->
                        sysalio.techonly.sdk.mh.a.i(TAG).c(error, "failed to refresh the active booking")
                    }
                )
            sysalio.techonly.sdk.ve.a.a(disposable, compositeDisposable)
        }
    }

    // With a cached active booking, vehicle access is rebuilt for its vehicle and booking ids
    // before the active booking overlay reloads. Without one, only the two CIC cancellation types
    // act, shutting the connector down if it is initialized; any other type, or a null type, does
    // nothing.
    private fun handleActiveBookingPush(type: PushNotificationType?) {
        // In case of cic active booking is not there we have to check type to handle cancellation of booking
        ActiveBookingCache.getActiveBooking(mToolsCoreInMemoryCache)?.let { booking ->

            val vehicle = requireNotNull(booking.vehicle) {
                "Mini Throw if null. ${"Active booking vehicle can't be null"}"
            }

            initNewVehicleAccess(vehicle.id, booking.id) {
                val ownerScreen = currentOverlay
                // The reload and status refresh happen only if the active booking screen is still
                // the overlay when the new connector has started; otherwise the access change is
                // silent.
                if (ownerScreen is ActiveBookingPresenter) {
                    ownerScreen.reloadBooking()
                    updateActiveBookingStatus()
                }
            }
        } ?: type?.let {
            when (it) {
                PushNotificationType.CicCanceledBookingToOwner, PushNotificationType.CicCanceledBookingToDriver -> {
                    if (isVehicleSdkConnected) {
                        vehicleSdkConnector?.shutdown2(null)
                    }
                }
                else -> Unit
            }
        }
    }

    // Puts the device id registration, sent with the package name and the platform SDK level, and
    // the push token registration from registerFcmToken into one list handed to an SDK factory.
    // initApp subscribes to the returned object and treats its completion as the end of startup
    // registration.
    private fun registerDeviceTokens(): sysalio.techonly.sdk.xd.b {
        sysalio.techonly.sdk.mh.a.g("Registering with device id: ${TechOnly.getDeviceId()}")

        return sysalio.techonly.sdk.xd.b.q(
            listOf(
                miniSharingRepository.registerDeviceId(
                    TechOnly.getDeviceId(), "com.sysalio.minisharing", Build.VERSION.SDK_INT
                ),
                registerFcmToken()
            )
        )
    }

    // The token registration is built inside the lambda that receives the Firebase instance id, so
    // it can only be made once that id has arrived.
    private fun registerFcmToken(): sysalio.techonly.sdk.reactive.b {
        return PushNotificationService.companion.fetchInstanceId().v { instanceId ->

            sysalio.techonly.sdk.mh.a.g("Firebase TOKEN received")

            miniSharingRepository.registerPushNotification(instanceId.token, "com.sysalio.minisharing", Build.VERSION.SDK_INT)
        }
    }

    // Clearing the flag first is what lets initAppIfNeeded run initApp again; used by lock screen
    // retries and by cancelling the policies screen.
    private fun reinitApp() {
        initialized = false
        initAppIfNeeded()
    }

    // Replacing the overlay with a new EmptyScreenController is how any overlay is closed; the
    // default override flag applies it even when an empty screen is already shown.
    private fun showEmptyScreen() {
        applyOverlayScreen(EmptyScreenController())
    }

    // Applied with overrideSameScreen false, so when an ActiveBookingPresenter already fills the
    // overlay, as happens on repeated booking changes, the running screen is not stopped and
    // restarted.
    private fun showActiveBooking(booking: MiniBooking) {
        activeBookingUseCaseProvider.get().also {
            it.observeBooking(booking)
            // Ending the booking search clears the persisted active booking, shuts the connector
            // down and closes the overlay only in the shutdown's completion callback.
            it.setSearchCallback { _ ->
                ActiveBookingCache.persistActiveBookingAsync(mToolsCoreInMemoryCache, mToolsPersistentCache, null, false)
                shutDownSdkConnector {
                    showEmptyScreen()
                }
            }

            it.setCloseCallback {
                showEmptyScreen()
            }
            it.setBookingCallback { bookingToExtend ->
                showExtendBookingScreen(bookingToExtend)
            }
        }.also {
            applyOverlayScreen(it, false)
        }
    }

    private fun showAddMiniScreen() {
        // Closing the add screen refreshes the home lists only on success.
        addMiniUseCaseProvider.get().also {
            it.booleanCallback = { success ->
                showEmptyScreen()
                if (success) homeScreenUseCase.refreshFragments()
            }
            // After a vehicle is added, the details screen is shown and then the driver dialog is
            // opened on it. The cast works because showVehicleDetailsScreen applies its controller
            // synchronously with override true, so currentOverlay is already the
            // VehicleDetailUseCase when the cast runs.
            it.vehicleCallback = { vehicle ->
                homeScreenUseCase.refreshFragments()
                showVehicleDetailsScreen(vehicle)

                (currentOverlay as VehicleDetailUseCase).openDriverDialog()
            }
        }.also {
            applyOverlayScreen(it)
        }
    }

    // Every path out of booking details either closes the overlay, opens another screen or logs
    // out; closing with a failure result skips the list refresh.
    private fun showBookingDetailsScreen(booking: MiniBooking, page: BookingPage) {
        bookingDetailsUseCase.get().also {
            it.setBooking(booking, page)

            it.setOnUnauthorized {
                logoutEvents.postValue(Event2(true))
            }

            it.setOnClose { success ->
                showEmptyScreen()
                if (success) homeScreenUseCase.refreshFragments()
            }

            it.setOnBookingCancelled { _ ->
                showEmptyScreen()
                homeScreenUseCase.refreshFragments()
            }
            // A started booking refreshes the lists and goes to initializeActiveBooking, which
            // sets up vehicle access and persists the booking.
            it.setOnBookingStarted { startedBooking: MiniBooking ->
                homeScreenUseCase.refreshFragments()
                initializeActiveBooking(startedBooking)
            }
            it.setOnEditBooking { newBooking, tab ->
                showEditBookingScreen(newBooking, tab)
            }
        }.also {
            applyOverlayScreen(it)
        }
    }

    private fun showChangeEmailScreen() {
        changeEmailUseCaseProvider.get().also {

            it.setCallback {
                showEmptyScreen()
            }
        }.also {
            applyOverlayScreen(it)
        }
    }

    private fun showChangePasswordScreen() {
        changePasswordUseCaseProvider.get().also {

            it.setFallbackCallback {
                // The close is posted on a Handler for the calling thread's Looper and runs 10 ms
                // later rather than inside the callback itself.
                Handler().postDelayed({
                    showEmptyScreen()
                }, 10)
            }

            it.setPrimaryCallback {
                logoutEvents.postValue(Event2(true))
            }

        }.also {
            applyOverlayScreen(it)
        }
    }


    // The cached active booking, or null when there is none, is passed to configure; an update
    // success goes to initializeActiveBooking, while a create success closes the overlay and opens
    // the requested bookings tab.
    private fun showCreateBookingScreen(
        vehicle: Vehicle,
        type: BookingType,
        source: OpenSource = OpenSource.NONE
    ) {
        createBookingUseCaseProvider.get().also {

            it.configure(vehicle, type, ActiveBookingCache.getActiveBooking(mToolsCoreInMemoryCache), source)

            it.setOnUpdateSuccess { activeBooking ->
                initializeActiveBooking(activeBooking)
            }

            it.setOnCreateSuccess { _ ->
                showEmptyScreen()
                homeScreenUseCase.showBookings(BookingPage.REQUESTED_BOOKINGS)
            }

            // Returns to the vehicle details only when the flow was opened from them, as
            // showVehicleDetailsScreen does with VEHICLE_DETAILS; from home, with NONE, it closes
            // and refreshes instead.
            it.setOnVehicleSelected { openSource, openVehicle ->

                if (openSource == OpenSource.VEHICLE_DETAILS) {
                    showVehicleDetailsScreen(openVehicle)
                } else {
                    showEmptyScreen()
                    homeScreenUseCase.refreshFragments()
                }
            }

            it.setOnAbort { logoutEvents.postValue(Event2(true)) }

            // Both error arguments are ignored: the same generic network message is shown on the
            // home host, if one is attached, before the overlay closes.
            it.setOnError { _, _ ->
                homeScreenController?.showMessageResource(
                    R.string.mmt_core_module_unknown_network_error,
                    CustomSnackbar.Duration.LENGTH_SHORT
                )
                showEmptyScreen()
            }

            // Finishing lands on the upcoming bookings tab, unlike a create success, which lands
            // on requested bookings.
            it.setOnFinish {
                showEmptyScreen()
                homeScreenUseCase.showBookings(BookingPage.UPCOMING_BOOKINGS)
            }

        }.also {
            applyOverlayScreen(it)
        }
    }


    // Details are shown for the given vehicle; the dismiss action closes and refreshes, while the
    // done action only refreshes and leaves the details open.
    private fun showVehicleDetailsScreen(vehicle: Vehicle) {
        miniSharingVehicleDetailsUseCaseProvider.get().also {

            it.setVehicle(vehicle)

            it.setOnDismissAction {
                showEmptyScreen()
                homeScreenUseCase.refreshFragments()
            }

            // The state picks the booking type: ActiveState gives an instant booking as owner,
            // EmptyState a scheduled booking as peer, and any other state a scheduled booking as
            // owner. The lambda's vehicle shadows the method parameter, so the vehicle sent back
            // by the controller is the one used.
            it.setOnVehicleAction { vehicle, action ->
                showCreateBookingScreen(
                    vehicle,
                    when (action) {
                        is ParcelableState.ActiveState -> BookingType.INSTANT_BOOKING_FOR_OWNER
                        is ParcelableState.EmptyState -> BookingType.SCHEDULED_BOOKING_AS_PEER
                        else -> BookingType.SCHEDULED_BOOKING_FOR_OWNER
                    },
                    OpenSource.VEHICLE_DETAILS
                )
            }

            it.setOnDoneAction {
                homeScreenUseCase.refreshFragments()
            }

        }.also {
            applyOverlayScreen(it)
        }
    }

    // Both exits close the overlay and return to the bookings page the edit came from; only
    // dismissing also refreshes the lists.
    private fun showEditBookingScreen(booking: MiniBooking, page: BookingPage) {
        editBookingUseCase.get().also {
            it.setBooking(booking)
            it.setOnDismissAction {
                showEmptyScreen()

                homeScreenUseCase.showBookings(page)
                homeScreenUseCase.refreshFragments()
            }

            it.setOnSecondaryAction {
                showEmptyScreen()
                homeScreenUseCase.showBookings(page)
            }

        }.also {
            applyOverlayScreen(it)
        }
    }

    private fun showEditProfileScreen() {
        editProfileUseCaseProvider.get().also {

            it.callback = {
                showEmptyScreen()
            }

        }.also {
            applyOverlayScreen(it)
        }
    }


    private fun showExtendBookingScreen(booking: MiniBooking) {
        extendBookingUseCase.get().also {
            it.setBooking(booking)

            // When the extension needs new vehicle access, the extended booking's vehicle id is
            // required, the connector is rebuilt for the new booking id and only then is the
            // booking put into the in-memory cache; otherwise the cache is updated at once. A
            // missing vehicle id throws IllegalArgumentException.
            it.onBookingResult = { needsNewVehicleAccess, extendedBooking ->

                // reserve the mini again with the new booking id
                if (needsNewVehicleAccess) {
                    val vin = requireNotNull(extendedBooking.vehicle?.id) { "Mini Throw if null. ${""}" }
                    initNewVehicleAccess(vin, extendedBooking.id) {
                        ActiveBookingCache.setActiveBookingInMemory(mToolsCoreInMemoryCache, extendedBooking, false)
                    }
                } else ActiveBookingCache.setActiveBookingInMemory(mToolsCoreInMemoryCache, extendedBooking, false)
            }

            // Selecting the booking replaces the extension screen with the active booking screen;
            // the override check only blocks a second controller of the same class.
            it.onBookingSelected = { activeBooking ->
                showActiveBooking(activeBooking)
            }

            it.onDismiss = {
                showEmptyScreen()
                homeScreenUseCase.showBookings(BookingPage.UPCOMING_BOOKINGS)
            }

        }.also {
            applyOverlayScreen(it)
        }
    }


    private fun showProfilePictureScreen() {
        manageProfilePictureUseCase.get().also {
            it.setCallback {
                showEmptyScreen()
            }

        }.also {
            applyOverlayScreen(it)
        }
    }

    // The verification screen gets the current device id; cancelling continues into the home
    // screen without registering again, and confirming logs out. handleScreenActive returns early
    // while this screen is the overlay.
    private fun showOneDeviceVerificationScreen() {
        oneDeviceVerificationUseCase.get().also {

            it.setDeviceId(TechOnly.getDeviceId())

            it.setOnCancel { loadUserAndShowHome() }
            it.setOnConfirm { logoutEvents.postValue(Event2(true)) }

        }.also {
            applyOverlayScreen(it)
        }
    }

    @SuppressLint("BinaryOperationInTimber")
    private fun showHomeScreen() {
        applyHomeScreen(homeScreenUseCase)
    }

    // initApp passes this into its registration chain; it goes through applyHomeScreen like any
    // home controller.
    private fun showWelcomeScreen() {
        applyHomeScreen(WelcomeScreenController())
    }

    // Controllers are compared by class only, so applying another HomeScreenUseCase while one
    // runs, or a second app lock while one is shown, returns early and the new instance is never
    // started. Otherwise the overlay is closed first so nothing stays above the new home content,
    // then the host's stack is cleared, the old controller stopped, and the new one bound to the
    // host and started.
    private fun applyHomeScreen(screenController: ScreenController) {
        sysalio.techonly.sdk.mh.a.i(TAG).a(
            "${toLogString()} applyMainUseCase screenController ${screenController.toLogString()}r: ${homeScreenController.toLogString()},activity: ${activity.toLogString()}, isFinishing: ${activity?.isFinishing}  ${activity?.supportFragmentManager?.fragments} ${activity?.supportFragmentManager?.backStackEntryCount}"
        )
        if (screenController::class == currentHomeScreen::class) {
            return
        }

        showEmptyScreen()

        homeScreenController?.clearScreensStack()
        currentHomeScreen.stop()
        currentHomeScreen = screenController
        screenController.setChildScreen(homeScreenController)
        currentHomeScreen.start()
    }

    // With overrideSameScreen true, the default, even a controller of the class already shown
    // replaces it: the old one is stopped and the new one started. With false, a same-class
    // request returns early. For example, showActiveBooking during a running active booking screen
    // changes nothing, while showEmptyScreen over an empty screen replaces it.
    @SuppressLint("BinaryOperationInTimber")
    private fun applyOverlayScreen(screenController: ScreenController, overrideSameScreen: Boolean = true) {
        if (screenController::class == currentOverlay::class && !overrideSameScreen) {
            return
        }
        sysalio.techonly.sdk.mh.a.i(TAG).a(
            "${toLogString()} applyOverlayUseCase  ${screenController.toLogString()} screenController: ${overlayScreenController.toLogString()},activity: ${activity.toLogString()}, isFinishing: ${activity?.isFinishing}  ${activity?.supportFragmentManager?.fragments} ${activity?.supportFragmentManager?.backStackEntryCount}"
        )

        // The clearing call is given the home use case's fragment types plus AppLockFragment, the
        // fragments that screenControllerFor assigns to the home slot.
        overlayScreenController?.clearScreensStack(
            HomeScreenUseCase.getFragmentTypes() + AppLockFragment::class
        )

        currentOverlay.stop()
        currentOverlay = screenController
        screenController.setChildScreen(overlayScreenController)

        currentOverlay.start()
    }

    // Needs a cached complete user with profile details; without either, the activity is asked to
    // restart the app. With them, the account e-mail is copied into the profile details, the user
    // is saved back, and either home plus the active booking checks start or, without Bluetooth
    // support, a lock screen asks for the permission.
    private fun loadUserAndShowHome() {
        bottomBarVisible.postValue(true)

        val user = CompleteUserCache.cachedCompleteUser(mToolsCoreInMemoryCache)

        if (user?.userProfileDetails == null) {

            appActions.postValue(
                Event2(
                    AppActionType.RESTART_APP
                )
            )
        } else {

            // The check above already excludes null; this only gives a non-null value to copy
            // from.
            val profileDetails = requireNotNull(user.userProfileDetails) { "Mini Throw if null. ${""}" }

            // take the e-mail of the account details over into the profile details
            val newUser = user.withProfileDetails(
                profileDetails.copy(
                    profileDetails.firstName, profileDetails.lastName, profileDetails.birthday, profileDetails.phoneNumber,
                    profileDetails.city, profileDetails.country, profileDetails.postalCode, profileDetails.street,
                    user.accountDetails?.email, profileDetails.imageUrl, profileDetails.paypalUrl
                )
            )

            // The copy passes every other field back unchanged, so only the e-mail differs; when
            // accountDetails is null the saved e-mail is null.
            CompleteUserCache.saveCompleteUserLiveData(mToolsCoreInMemoryCache, newUser)

            if (BluetoothSupport.isBluetoothSupported()) {
                showHomeScreen()
                handleScreenActive()
            } else {
                requestBluetoothPermission()
            }
        }
    }

    // Asks for bookings with status STARTED and treats the first as the active one; an empty list
    // passes null to initializeActiveBooking, which then does nothing. On failure the blocking
    // error handling runs with this same method as the retry.
    private fun checkActiveBookingStatus() {
        sysalio.techonly.sdk.mh.a.i(TAG).a("${toLogString()} checkActiveBookingStatus")
        val disposable = miniSharingRepository.getBookings(listOf(BookingStatus.STARTED))
            .D(sysalio.techonly.sdk.zd.a.a())
            .K(
                { bookings: List<MiniBooking> ->
                    val activeBooking: MiniBooking? = if (bookings.isNotEmpty()) bookings[0] else null
                    sysalio.techonly.sdk.mh.a.i(TAG).a("${toLogString()} checkActiveBookingStatus result: $activeBooking")
                    initializeActiveBooking(activeBooking)
                },
                { error ->
                    sysalio.techonly.sdk.mh.a.i(TAG).a("${toLogString()} checkActiveBookingStatus error")
                    handleBlockingError(BlockingErrorSource.REFRESH_ACTIVE_BOOKING, error) { checkActiveBookingStatus() }
                    sysalio.techonly.sdk.mh.a.b(error)
                })
        sysalio.techonly.sdk.ve.a.a(disposable, compositeDisposable)
    }

    // Reached from the active booking badge; without a cached active booking only a log line is
    // written.
    fun showActiveBookingFromBadgeClick() {
        ActiveBookingCache.getActiveBooking(mToolsCoreInMemoryCache)?.let {
            showActiveBooking(it)
        } ?: sysalio.techonly.sdk.mh.a.i(TAG).a("Active booking badge clicked although there's no active booking. Weird.")
    }

    fun onVehiclesTabSelected() {
        homeScreenUseCase.showHome()
    }

    fun onBookingsTabSelected() {
        homeScreenUseCase.showBookings(null)
    }

    fun onAccountTabSelected() {
        homeScreenUseCase.showPolicies()
    }

    // Acts in two cases only. Example: connectivity returns while the home slot shows a
    // NO_INTERNET app lock, so startup runs again; connectivity is lost while the home use case is
    // shown, so the bar is hidden and a NO_INTERNET lock appears whose retry reinitializes. A lock
    // with any other error, the welcome screen, or losing the network on a lock screen changes
    // nothing.
    fun onNetworkStateChanged(connected: Boolean) {
        sysalio.techonly.sdk.mh.a.i(TAG).a("Network state changed. Connected:$connected")
        val currentScreen = currentHomeScreen
        if (connected && currentScreen is AppLockUseCase && currentScreen.getError() == LockScreenError.NO_INTERNET) {
            sysalio.techonly.sdk.mh.a.i(TAG).a("We just connected & we're displaying an app lock screen. reinit the app")
            reinitApp()
        } else if (!connected && currentScreen is HomeScreenUseCase) {
            // setValue, unlike the postValue calls elsewhere, updates at once and must run on the
            // main thread.
            bottomBarVisible.setValue(false)
            showAppLockScreen(LockScreenError.NO_INTERNET) { reinitApp() }
        }
    }

    // Before startup finishes this does nothing, since loadUserAndShowHome starts the same work
    // itself through handleScreenActive. Afterwards notifications and the active booking are
    // observed again, the booking is rechecked and any automatic disconnect of the connector is
    // cancelled.
    fun onScreenVisible() {
        if (!initialized) {
            return
        }
        sysalio.techonly.sdk.mh.a.i(TAG).a("${toLogString()} screen became visible")
        handleScreenActive()
        vehicleSdkConnector?.cancelAutoDisconnect()
    }

    // The home host is given to homeScreenUseCase and the overlay host to whichever controller now
    // fills the overlay slot, so a running overlay is rebound to the new host.
    fun attachScreens(
        activity: MainActivity,
        homeScreenController: ChildScreenController,
        overlayScreenController: ChildScreenController
    ) {
        sysalio.techonly.sdk.mh.a.i(TAG).a(
            "${toLogString()} Sc available current: ${homeScreenController.toLogString()}, new: ${homeScreenController.toLogString()}, ${activity.toLogString()}"
        )

        this.homeScreenController = homeScreenController
        this.overlayScreenController = overlayScreenController
        this.activity = activity

        homeScreenUseCase.setChildScreen(homeScreenController)
        currentOverlay.setChildScreen(overlayScreenController)
    }


    // Undoes the observing done in handleScreenActive and reports user activity to the connector;
    // the connector is not disconnected here.
    fun onScreenBackground() {
        sysalio.techonly.sdk.mh.a.i(TAG).a("${toLogString()} screenWentToBackground")

        unobserveNotifications()
        ActiveBookingCache.getActiveBookingLiveData(mToolsCoreInMemoryCache)?.removeObserver(activeBookingObserver)
        vehicleSdkConnector?.onUserActivity()
    }

    fun detachScreens() {
        sysalio.techonly.sdk.mh.a.i(TAG).a("${toLogString()} Clear sc ${homeScreenController.toLogString()}")
        // The home screen use case and the overlay are detached. The references are dropped so the
        // activity is not held past its lifetime.
        homeScreenUseCase.setChildScreen(null)
        currentOverlay.setChildScreen(null)
        // The controllers themselves are not stopped and stay in their slots for the next
        // attachScreens.
        homeScreenController = null
        overlayScreenController = null
        activity = null
    }

    /**
     * The home screen hosts its own fragments, the app lock fragment and a few identified dialogs;
     * every other fragment belongs to the overlay.
     */
    fun screenControllerFor(requestingFragmentClass: KClass<out Fragment>, instanceName: String?): ScreenController {
        // Classes are matched exactly: isRequesting needs assignability both ways, which only
        // holds for the same class. Example: BookingListFragment goes to the home slot, but a
        // subclass of it, or any GeneralMapFragment without the listed instance name, goes to the
        // overlay.
        val requestingClass = requestingFragmentClass.java

        fun isRequesting(fragmentClass: Class<*>) =
            requestingClass.isAssignableFrom(fragmentClass) && fragmentClass.isAssignableFrom(requestingClass)

        // A GeneralMapFragment or InfoWithActionsDialogFragment goes to the home screen only under the
        // listed instance name; other instances of those classes belong to the overlay.
        return if (isRequesting(VehiclesListFragment::class.java) ||
            isRequesting(BookingListFragment::class.java) ||
            isRequesting(ProfileDetailsFragment::class.java) ||
            isRequesting(AppLockFragment::class.java) ||
            (isRequesting(GeneralMapFragment::class.java) &&
                instanceName == "ProfileDetailsFragment::MapFragment::Identifier") ||
            (isRequesting(InfoWithActionsDialogFragment::class.java) &&
                instanceName == "info_dialog_instance_name:home_screen_use_case::mini_already_added") ||
            isRequesting(BookingListPageFragment::class.java)
        ) currentHomeScreen else currentOverlay
    }

    // Teardown order: notifications stop, hosts are dropped, the connector is disconnected without
    // a completion callback, the overlay is stopped and unbound, the forever observer is removed
    // and the in-memory active booking cleared, and finally the view model stops listening for
    // error responses.
    override fun onCleared() {
        super.onCleared()

        sysalio.techonly.sdk.mh.a.i(TAG).a("onCleared ${toLogString()}")
        unobserveNotifications()

        homeScreenController = null
        overlayScreenController = null

        vehicleSdkConnector?.disconnect(null)
        currentOverlay.stop()
        currentOverlay.setChildScreen(null)

        ActiveBookingCache.getActiveBookingLiveData(mToolsCoreInMemoryCache)?.removeObserver(activeBookingObserver)
        ActiveBookingCache.setActiveBookingInMemory(mToolsCoreInMemoryCache, null, false)

        mToolsErrorResponseInterceptor.removeErrorResponseListener(this)
    }

    // Returns at once while device verification is the overlay, so neither notifications nor
    // booking checks run until it is gone. observeForever is used because nothing here supplies a
    // lifecycle; LiveData ignores a repeat registration of the same observer instance, so calling
    // this on every visibility change does not stack observers.
    private fun handleScreenActive() {
        sysalio.techonly.sdk.mh.a.i(TAG).a("${toLogString()} handleScreenActive")

        if (currentOverlay is EmailVerificationPresenter) return

        observeNotifications()

        if (BluetoothSupport.isBluetoothSupported()) {
            // Load and attach the active booking...
            ActiveBookingCache.getActiveBookingLiveData(mToolsCoreInMemoryCache)?.observeForever(activeBookingObserver)

            checkActiveBookingStatus()
        } else {
            requestBluetoothPermission()
        }
    }

    // Entry point for the activity; repeated calls after a successful start only log.
    fun initAppIfNeeded() {
        sysalio.techonly.sdk.mh.a.i(TAG).a("initApp ${toLogString()}")

        if (initialized) {
            sysalio.techonly.sdk.mh.a.i(TAG).a("initApp ${toLogString()} already initialized, do nothing")
            return
        } else {
            initApp()
        }
    }

    // With a connector, shutdown gets the callback and the field is nulled right away, before the
    // callback may run; with none, the callback runs synchronously.
    private fun shutDownSdkConnector(onFinished: () -> Unit) {

        sysalio.techonly.sdk.mh.a.g("shutDownSdkConnector----$vehicleSdkConnector")

        vehicleSdkConnector?.let {
            it.shutdown2(onFinished)
            vehicleSdkConnector = null
        } ?: onFinished.invoke()

    }

    // Signs out and deletes the push registration as one combined call; the local clearing sits in
    // the lambda, where the connector is shut down first and preferences, session and the caller's
    // callback follow only in the shutdown's completion.
    fun shutDownScreens(onFinished: (() -> Unit)?) {

        val disposable = sysalio.techonly.sdk.xd.b.r(
            listOf(
                userRepository.signOut().t(),
                userRepository.deletePushRegistration().t()
            )
        )
            .t()
            .y {
                shutDownSdkConnector {
                    prefsManager.clear()
                    sessionManager.logOut()
                    onFinished?.invoke()
                }
            }
        sysalio.techonly.sdk.ve.a.a(disposable, compositeDisposable)
    }

    // Unlike shutDownSdkConnector, this leaves the field set; initNewVehicleAccess replaces it
    // inside the callback.
    private fun disconnectSdkConnector(onFinished: () -> Unit) {
        sysalio.techonly.sdk.mh.a.i(TAG).a("disconnectSdkConnector")
        val connector = vehicleSdkConnector
        if (connector != null) {
            sysalio.techonly.sdk.mh.a.i(TAG).a("disconnectSdkConnector connector not null, call disconnect")
            connector.disconnect(onFinished)
        } else {
            sysalio.techonly.sdk.mh.a.i(TAG).a("disconnectSdkConnector connector is null, just call onFinished")
            onFinished.invoke()
        }
    }


    // Order matters: the old connector is disconnected first, and only in its completion is a new
    // one taken from the provider, given the vehicle id and booking id, and started, after which
    // onFinished runs. Example: an extension needing new access calls this with the same vehicle
    // id and the extended booking's id.
    private fun initNewVehicleAccess(vin: String, bookingId: String, onFinished: (() -> Unit)? = null) {
        sysalio.techonly.sdk.mh.a.g("initNewVehicleAccess. vehicleSdkConnector: ${vehicleSdkConnector.toLogString()}")
        disconnectSdkConnector {

            // drop the old connector before a new one is created
            vehicleSdkConnector = null
            vehicleSdkConnector = vehicleSdkConnectorProvider.get()
            vehicleSdkConnector?.setVehicleAndBooking(vin, bookingId)
            vehicleSdkConnector?.startup()
            onFinished?.invoke()

        }
    }

    // Tells initError which step failed offline while a persisted active booking exists.
    private enum class BlockingErrorSource {
        INITIALIZE_APP, REFRESH_ACTIVE_BOOKING
    }

    enum class AppActionType {
        REQUEST_BLUETOOTH_PERMISSION,
        RESTART_APP
    }

    // False when there is no connector as well as when it reports not initialized.
    private val isVehicleSdkConnected
        get() = vehicleSdkConnector?.isInitialized() ?: false

    // Needs a booking with a vehicle; null, or a booking without one, does nothing. A connector
    // that is already initialized is kept as it is; otherwise vehicle access is set up for this
    // booking. The booking is persisted in either case.
    private fun initializeActiveBooking(booking: MiniBooking?) {
        sysalio.techonly.sdk.mh.a.i(TAG).a("initializeActiveBooking, booking: ${booking.toLogString()}")

        booking?.let {

            val miniAtBookingTime = it.vehicle
            miniAtBookingTime?.let { vehicle ->

                sysalio.techonly.sdk.mh.a.i(TAG).a("initializeActiveBooking, booking has vehicle")

                if (!isVehicleSdkConnected) {
                    sysalio.techonly.sdk.mh.a.i(TAG).a("sdk connector not initialized, call initNewVehicleAccess")
                    initNewVehicleAccess(vehicle.id, it.id)
                } else {
                    sysalio.techonly.sdk.mh.a.i(TAG).a("sdk connector ALREADY initialized. do nothing about the connector")
                }

                ActiveBookingCache.persistActiveBookingAsync(mToolsCoreInMemoryCache, mToolsPersistentCache, it, true)
            }
        }
    }

    // Startup: the bar is hidden, the error listener registered, the in-memory active booking
    // cleared and both device registrations sent. Success marks the app initialized and loads the
    // user. A mini error also marks it initialized but opens device verification. Any other error
    // goes to blocking error handling with initApp as retry; offline with a persisted active
    // booking, that path marks it initialized and continues without registration.
    private fun initApp() {
        sysalio.techonly.sdk.mh.a.i(TAG).a("initApp ${toLogString()}")

        bottomBarVisible.setValue(false)

        mToolsErrorResponseInterceptor.addErrorResponseListener(this)

        ActiveBookingCache.setActiveBookingInMemory(mToolsCoreInMemoryCache, null, false)

        val disposable = registerDeviceTokens()
            .s(sysalio.techonly.sdk.zd.a.a())
            .m { showWelcomeScreen() }
            .z(
                {
                    sysalio.techonly.sdk.mh.a.i(TAG).a("initialized app!")
                    initialized = true
                    loadUserAndShowHome()
                },
                { error ->
                    sysalio.techonly.sdk.mh.a.i(TAG).c(error, "failed to initialize app!")
                    if (error.isMiniError) {
                        initialized = true
                        showOneDeviceVerificationScreen()
                    } else {
                        handleBlockingError(BlockingErrorSource.INITIALIZE_APP, error) { initApp() }
                    }
                }
            )
        sysalio.techonly.sdk.ve.a.a(disposable, compositeDisposable)
    }

    // A refusal leaves the Bluetooth lock screen in place, so its action can ask again.
    fun onBluetoothPermissionResult(granted: Boolean) {
        sysalio.techonly.sdk.mh.a.i(TAG).a("onBluetoothPermissionResult $granted")
        if (granted) {
            sysalio.techonly.sdk.mh.a.i(TAG).a("onBluetoothPermissionResult granted, show home screen and the bottom bar")
            showHomeScreen()
            bottomBarVisible.postValue(true)
            handleScreenActive()
        } else {
            sysalio.techonly.sdk.mh.a.i(TAG).a("onBluetoothPermissionResult no bt access granted. do nothing")
        }
    }

    // Resumes both slots' controllers, overlay first.
    fun refreshScreens() {
        currentOverlay.resume()
        currentHomeScreen.resume()
    }

    // Does nothing while the policies overlay is shown. The lock controller goes into the home
    // slot through applyHomeScreen, which also closes any overlay; the lock's error listener runs
    // onDone, the retry or follow-up chosen by the caller.
    private fun showAppLockScreen(lockType: LockScreenError, onDone: (() -> Unit)? = null) {
        if (currentOverlay is MarketPoliciesPresenter) return

        sysalio.techonly.sdk.xd.b.o {
            appLockUseCaseProvider.get().also { lockUseCase ->

                lockUseCase.setErrorListener {
                    onDone?.invoke()
                }

                lockUseCase.setError(lockType)

            }.also {
                applyHomeScreen(it)
            }
        }
            .B(sysalio.techonly.sdk.zd.a.a())
            .t()
            .x()
    }

    // A booking counts as active only if it is not null, its status is STARTED or
    // EXTENSION_REQUESTED, and isActive is true; && binds tighter than || in the condition.
    // Example: EXTENSION_REQUESTED with isActive true shows the badge with the vehicle
    // description, empty without a vehicle, and opens the active booking overlay; STARTED with
    // isActive false only hides the badge and leaves the overlay as it is.
    private fun handleBookingChanged(booking: MiniBooking?) {
        sysalio.techonly.sdk.mh.a.g("handleBookingChanged------ booking: $booking")
        sysalio.techonly.sdk.mh.a.i(TAG).a("MainViewModel: handleActiveBooking. booking: $booking")
        val status = booking?.status
        if (booking == null ||
            status != BookingStatus.STARTED && status != BookingStatus.EXTENSION_REQUESTED ||
            !booking.isActive
        ) {
            val newState = ActiveBookingBadgeDisplayInfo(false, "", CarStatus.UNKNOWN)
            sysalio.techonly.sdk.mh.a.i(TAG).a("MainViewModel: no active booking. newState:$newState")
            ActiveBookingCache.setActiveBookingVehicleStatus(
                mToolsCoreInMemoryCache,
                ActiveBookingBadgeDisplayInfo(false, "", CarStatus.UNKNOWN),
                false
            )
        } else {
            val newState = ActiveBookingBadgeDisplayInfo(
                true,
                booking.vehicle?.vehicleDescription ?: "",
                CarStatusMapper.fromVehicle(booking.vehicle)
            )
            sysalio.techonly.sdk.mh.a.i(TAG).a("MainViewModel: active booking is active. newState:$newState")
            ActiveBookingCache.setActiveBookingVehicleStatus(mToolsCoreInMemoryCache, newState, false)
            showActiveBooking(booking)
        }
    }

    // Decision order: an UNAUTHORIZED server code logs out; a network error uses a persisted
    // active booking if one exists, else shows a NO_INTERNET lock; anything else shows a generic
    // lock. Both locks run onRetry from their action. The bar is hidden in every case.
    private fun handleBlockingError(source: BlockingErrorSource, error: Throwable, onRetry: () -> Unit) {
        bottomBarVisible.postValue(false)

        if (error is ResponseHeadersException &&
            error.errorCode == MiniServerErrorCode.UNAUTHORIZED
        ) {
            logoutEvents.postValue(Event2(true))
        } else if (error.isNetworkError()) {
            ActiveBookingCache.loadActiveBooking(mToolsPersistentCache)?.let { initError(source, it) }
                ?: showAppLockScreen(LockScreenError.NO_INTERNET, onRetry)
        } else {
            showAppLockScreen(LockScreenError.SOMETHING_WENT_WRONG, onRetry)
        }
    }

    // INITIALIZE_APP continues startup as if registration had succeeded. REFRESH_ACTIVE_BOOKING
    // shows a NO_INTERNET lock that reinitializes, then still sets up vehicle access from the
    // persisted booking.
    private fun initError(source: BlockingErrorSource, booking: MiniBooking) {
        when (source) {
            BlockingErrorSource.INITIALIZE_APP -> {
                initialized = true
                loadUserAndShowHome()
            }
            BlockingErrorSource.REFRESH_ACTIVE_BOOKING -> {
                sysalio.techonly.sdk.mh.a.i(TAG).a(
                    "${toLogString()} handleBlockingError, seems we have an active booking...show the active booking screen. persisted booking: $booking"
                )
                showAppLockScreen(LockScreenError.NO_INTERNET) { reinitApp() }
                initializeActiveBooking(booking)
            }
        }
    }

    // The lock's action asks the activity for the permission, and the answer returns through
    // onBluetoothPermissionResult.
    private fun requestBluetoothPermission() {
        bottomBarVisible.postValue(false)
        showAppLockScreen(LockScreenError.BLUETOOTH_DISABLED) {
            appActions.postValue(Event2(AppActionType.REQUEST_BLUETOOTH_PERMISSION))
        }
    }

    // Messages that are not GeneralNotificationMessage are dropped. Booking extension or CIC
    // update types first go to handleActiveBookingPush, then every general message is forwarded to
    // the activity.
    private fun handleNotification(message: NotificationMessage) {
        sysalio.techonly.sdk.mh.a.g("Notification message: $message")
        if (message is GeneralNotificationMessage) {
            if (isBookingExtensionOrCicUpdate(message.type)) {
                handleActiveBookingPush(message.type)
            }

            notifications.postValue(Event2(message))
        }
    }

    /**
     * Lets initApp be passed where a no-argument function value is expected.
     */
    private inner class InitializeAppAction : () -> Unit {
        override fun invoke(): Unit {
            initApp()

            return Unit
        }
    }

    private object BookingUpdateErrorLogger : g<Throwable> {
        override fun e(t: Throwable) {
            a.i(TAG).c(t, "Failed to fetch updated booking")
        }
    }

    companion object {
        val TAG: String = "c"
    }
}
