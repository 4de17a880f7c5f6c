/*
 * Shows the details of one active booking and a swipe control that sends lock, unlock and ignition
 * commands through a VehicleAccessConnector taken from the host activity. The booking comes from
 * the fragment arguments and goes into BookingViewModel; its LiveData then fills the car card and
 * reports state to the navigation listener. Four connector LiveData streams feed the screen:
 * errors open a dialog, connection state enables the slider, vehicle state updates the cache and
 * moves the slider, and loading actions show the spinner. A user swipe is turned into connector
 * commands by handleSliderStateChange. onViewCreated must build viewStore and read config before
 * anything else runs, because the observers and activeBooking depend on both.
 */
package sysalio.techonly.sdk.activebooking

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import sysalio.techonly.sdk.completeuser.getCachedCompleteUser
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.helpers.getClassTag
import sysalio.techonly.sdk.helpers.hash
import sysalio.techonly.sdk.helpers.hide
import sysalio.techonly.sdk.helpers.show
import sysalio.techonly.sdk.homezone.NavigateToHomeZoneDialog
import sysalio.techonly.sdk.livedatastore.LiveDataStore
import sysalio.techonly.sdk.mh.Logger
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.minisharing.CarStatusMapper
import sysalio.techonly.sdk.minisharing.ActiveBookingCache
import sysalio.techonly.sdk.minisharing.doIfConnected
import sysalio.techonly.sdk.minisharing.loadImage
import sysalio.techonly.sdk.minisharing.openViewIntent
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import sysalio.techonly.sdk.vehiclecommand.CommandSource
import sysalio.techonly.sdk.vehiclecommand.VehicleAccessConnector
import sysalio.techonly.sdk.vehiclecommand.VehicleAccessConnector.ErrorContainer
import sysalio.techonly.sdk.vehiclecommand.VehicleAccessConnector.LoadingAction
import sysalio.techonly.sdk.vehiclecommand.VehicleAccessConnector.LoadingActionType
import sysalio.techonly.sdk.vehiclecommand.VehicleAccessConnector.RetryAction
import sysalio.techonly.sdk.vehiclecommand.VehicleAccessService.ConnectionState
import sysalio.techonly.sdk.vehiclecommand.VehicleAccessService.VehicleAction2
import sysalio.techonly.sdk.vehicleui.VehicleViewKt.remainingFuelInfo
import sysalio.techonly.sdk.vehicleui.VehicleViewKt.setFuelImage
import sysalio.techonly.sdk.vehicleui.VehicleViewKt.setMileageRemaining
import com.sysalio.minisharing.R
import com.google.android.material.button.MaterialButton
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyErrorType
import com.garvevik.minisharing.businesslayer.model.DriverStatus
import com.garvevik.minisharing.businesslayer.model.MiniBooking
import com.garvevik.minisharing.businesslayer.model.User
import com.garvevik.minisharing.businesslayer.model.VehicleFullState
import com.garvevik.minisharing.view.widget.CarControlSwipeButton
import com.garvevik.minisharing.view.widget.CarControlSwipeButton.ControlState
import com.squareup.picasso.Picasso
import java.util.HashMap
import kotlin.reflect.KClass

class ActiveBookingDetailsFragment : BaseMiniFragment<BookingViewModel, ActiveBookingDetailsFragment.Listener>(),
    NavigateToHomeZoneDialog.EventListenerProvider {

    companion object {

        /**
         * Tag for the tagged debug logs in isSilentError and publishNewVehicleFullState.
         */
        private val TAG = getClassTag(ActiveBookingDetailsFragment::class)

        /**
         * Uses the same key that getConfig reads back, so the two strings must stay identical.
         */
        fun newInstance(config: BookingFragmentConfig): ActiveBookingDetailsFragment =
            ActiveBookingDetailsFragment().apply {
                this.arguments = bundleOf("arg: active_booking_details_config" to config)
            }

        /**
         * Throws IllegalArgumentException when the bundle is null or has no config under the key,
         * so the fragment must be created through newInstance.
         */
        fun Bundle?.getConfig(): BookingFragmentConfig {
            return this?.getParcelable<ActiveBookingDetailsFragment.BookingFragmentConfig>("arg: active_booking_details_config")
                ?: throw IllegalArgumentException("Mini Throw if null. ")
        }
    }

    /**
     * Parcelable wrapper for the booking argument; equality and hashCode depend only on booking.
     */
    class BookingFragmentConfig(val booking: MiniBooking) : Parcelable {

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            return this === other || other is BookingFragmentConfig && booking == other.booking
        }

        override fun hashCode(): Int {
            return booking.hashCode()
        }

        override fun toString(): String {
            return "ActiveBookingDetailsConfig(booking=$booking)"
        }

        /**
         * Writes only the booking and ignores flags; createFromParcel reads it back with
         * MiniBooking.CREATOR, so the two must stay symmetric.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            booking.writeToParcel(parcel, 0)
        }

        companion object CREATOR : Parcelable.Creator<BookingFragmentConfig> {
            override fun createFromParcel(parcel: Parcel): BookingFragmentConfig {
                val booking: MiniBooking = MiniBooking.CREATOR.createFromParcel(parcel)
                return BookingFragmentConfig(booking)
            }

            override fun newArray(size: Int): Array<BookingFragmentConfig?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * The getter is renamed on the JVM because its default name, getPicasso, would clash with the
     * getPicasso() override further down.
     */
    @get:JvmName("picassoInstance")
    lateinit var picasso: Picasso

    /**
     * Read for the cached complete user and the active booking vehicle status; it must be assigned
     * before callSupport, navigateToFeedback or a vehicle state update runs, or lateinit access
     * throws.
     */
    lateinit var mToolsInMemoryCache: LiveDataStore

    override val viewModelClass: KClass<BookingViewModel>
        get() = BookingViewModel::class

    /**
     * Set only when a load succeeds, so a failed load is tried again on the next booking update;
     * onDestroyView resets it so a new view loads the image again.
     */
    private var imageLoaded = false

    private var viewCache: HashMap<*, *>? = null

    /**
     * Lazy because resources need the fragment to be attached to a context.
     */
    private val bottomMarginPx: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.swipe_button_margin_bottom)
    }

    /**
     * Created in onViewCreated; every method that touches views assumes it is already set.
     */
    private lateinit var viewStore: ViewStore

    private lateinit var config: BookingFragmentConfig

    /**
     * Each missing vehicle field gives empty text or a hidden view, so a booking without data
     * never leaves stale values on screen.
     */
    private fun updateBookingDetails(booking: MiniBooking) = with(booking) {
        if (!imageLoaded) {
            loadImage(viewStore.carImage, vehicle?.imageUrl, R.drawable.ic_car_placeholder) { isSucceeded ->
                imageLoaded = isSucceeded
            }
        }

        viewStore.carPlateNumber.text = vehicle?.licensePlate?.trim() ?: ""

        viewStore.carModel.text = vehicle?.vehicleDescription ?: ""

        // The fuel group is shown only when there is a vehicle and remainingFuelInfo returns a
        // value; otherwise the elvis branch hides it.
        vehicle?.let { remainingFuelInfo(it) }?.let { remainingFuel ->
            viewStore.fuelLevelGroup.show()

            viewStore.fuelLevelText.text = remainingFuel

            setFuelImage(viewStore.fuelLevelImage, vehicle)
        } ?: viewStore.fuelLevelGroup.hide()

        if (vehicle?.mileageRemaining != null) {
            viewStore.remainingRange.show()
            setMileageRemaining(viewStore.remainingRange, vehicle)
        } else {
            viewStore.remainingRange.hide()
        }
    }

    /**
     * While the slider counts as locked, the listener gets the current booking; otherwise it gets
     * onShowUnavailable. Example: connected with the slider in DRIVE gives onShowUnavailable, and
     * a disconnected state always counts as locked.
     */
    fun refreshActiveBookingState() {
        if (isSliderLocked) {
            activeBooking?.let { updatedBooking ->
                listener?.onBookingUpdated(updatedBooking)
            }
        } else {
            listener?.onShowUnavailable()
        }
    }

    /**
     * Null, timeout and service errors get the generic text. Token-fetch errors get a network hint
     * and TLS gets a settings hint. Any other type gets the generic text with the type's code
     * appended after a space.
     */
    private fun getErrorMessage(errorType: TechOnlyErrorType?): String {
        val defaultMessage = getString(R.string.app_mini_active_booking_error_dialog_message)
        return when(errorType) {
            null,
            TechOnlyErrorType.TIMEOUT,
            TechOnlyErrorType.OTHER,
            TechOnlyErrorType.SERVICE_UNAVAILABLE,
            TechOnlyErrorType.SIGNING_SERVICE_UNAVAILABLE -> defaultMessage
            TechOnlyErrorType.SECURITY_TOKEN_FETCH_FAILURE_NO_NETWORK,
            TechOnlyErrorType.SECURITY_TOKEN_FETCH_FAILURE_POOR_NETWORK,
            TechOnlyErrorType.SECURITY_TOKEN_FETCH_FAILURE_SERVICE_UNREACHABLE -> getString(R.string.app_mini_techonly_sdk_message_check_your_network_connectivity)
            TechOnlyErrorType.TLS_FAILED -> getString(R.string.app_mini_techonly_sdk_message_check_your_network_settings)
            else -> "$defaultMessage ${errorType.code}"
        }
    }

    /**
     * Label for the negative button in showErrorDialog: Cancel for network and service failures,
     * OK for everything else, including null.
     */
    private fun getErrorActionLabel(errorType: TechOnlyErrorType?): Int {
        return when(errorType) {
            TechOnlyErrorType.SECURITY_TOKEN_FETCH_FAILURE_NO_NETWORK,
            TechOnlyErrorType.SECURITY_TOKEN_FETCH_FAILURE_POOR_NETWORK,
            TechOnlyErrorType.SECURITY_TOKEN_FETCH_FAILURE_SERVICE_UNREACHABLE,
            TechOnlyErrorType.SERVICE_UNAVAILABLE,
            TechOnlyErrorType.SIGNING_SERVICE_UNAVAILABLE,
            TechOnlyErrorType.TLS_FAILED -> R.string.mmt_core_alert_cancel
            else -> R.string.mmt_core_generic_text_ok
        }
    }

    /**
     * Read from the activity on every access. onCreate has already checked that the activity is a
     * CommandSource, so only a null command throws here.
     */
    private val sdkConnector: VehicleAccessConnector
        get() {
            val connector = (requireActivity() as CommandSource).command
            return connector ?: throw IllegalArgumentException("Mini Throw if null. Connector cannot be null")
        }

    /**
     * Permission errors on an overdue booking open no dialog; only the slider is refreshed from
     * the current connection state.
     */
    private fun handleVehicleError(errorContainer: ErrorContainer) {
        Logger.debug("handle error: $errorContainer")
        if (isSilentError(errorContainer)) {
            updateSliderForConnection(vehicleConnector.connectionState.value)
        } else {
            showErrorDialog(getErrorMessage(errorContainer.errorType), getErrorActionLabel(errorContainer.errorType), errorContainer.isRetryable, errorContainer.retryAction)
        }
    }

    private fun disableControlButton() {
        viewStore.carControlSwipe.isEnabled = false
    }

    private fun setupListeners() {
        // Every state change refreshes the listener, including those set in code by
        // syncSliderWithVehicleState. Vehicle commands are sent only for swipes made by the user
        // while connected, so syncing to the vehicle state does not send a command back.
        viewStore.carControlSwipe.onStateChanged = { currentState, previousState, isByUser ->
            Logger.debug("cs: $currentState ---- prevState:$previousState   isByUser: $isByUser")

            refreshActiveBookingState()

            if (isConnected() && isByUser) {
                Logger.debug("--- action will trigger vehicle")
                handleSliderStateChange(previousState, currentState)
            }
        }

        // The second lambda given to doIfConnected shows the no-internet snackbar in place of the
        // action.
        viewStore.endBookingButton.setOnClickListener {
            doIfConnected({
                activeBooking?.let {
                    listener?.onEndBooking(it)
                }
            }, {
                showSnackbar(R.string.app_mini_no_internet_connection)
            })
        }

        viewStore.callSupportButton.setOnClickListener { callSupport() }

        viewStore.editBookingButton.setOnClickListener {
            doIfConnected({
                activeBooking?.let {
                    listener?.onEditBooking(it)
                }
            }, {
                showSnackbar(R.string.app_mini_no_internet_connection)
            })
        }

        viewStore.parkZoneButton.setOnClickListener {
            doIfConnected({
                navigateToFeedback()
            }, {
                showSnackbar(R.string.app_mini_no_internet_connection)
            })
        }

        // contentBottom depends on this label's bottom. The listener is told at once if the label
        // is already measured, and again through GlobalLayoutListener after its first non-zero
        // layout, so onLayoutReady may arrive twice.
        viewStore.approachToUnlockInfo.let {
            val onLayoutReady: () -> Unit = { listener?.onLayoutReady(this, contentBottom) }
            if (it.measuredWidth != 0 && it.measuredHeight != 0) {
                onLayoutReady()
            }
            // Also notified once the view has been laid out with a non-zero size
            it.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(it, onLayoutReady))
        }
    }

    /**
     * A null adapter means the device has no Bluetooth, which is treated as disabled.
     */
    private val isBluetoothEnabled: Boolean
        get() {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            return bluetoothAdapter != null && bluetoothAdapter.isEnabled
        }

    /**
     * The default argument reads the current connector state, so vehicleConnector must already be
     * set.
     */
    private fun isConnected(connectionState: ConnectionState? = vehicleConnector.connectionState.value) =
        connectionState == ConnectionState.CONNECTED

    /**
     * Every call here passes no throwable, so only the short snackbar on the fragment's root view
     * has an effect.
     */
    private fun showSnackbar(@StringRes messageRes: Int, throwable: Throwable? = null) {
        Logger.error(throwable)

        val snackbar = CustomSnackbar.make(view, CustomSnackbar.Duration.LENGTH_SHORT)
        snackbar.setTextResId(messageRes)
        snackbar.show()
    }

    /**
     * Example: MISSING_PERMISSION or INVALID_PERMISSION_TOKEN on an overdue booking gives true.
     * The same error while the booking is still active gives false, and the dialog is shown.
     */
    private fun isSilentError(errorContainer: ErrorContainer): Boolean {
        Logger.tag(TAG).debug("isSilentError. errorContainer: $errorContainer")
        val isMissingPermissionError = errorContainer.errorType == TechOnlyErrorType.MISSING_PERMISSION
        val isInvalidPermissionError = errorContainer.errorType == TechOnlyErrorType.INVALID_PERMISSION_TOKEN
        val isPermissionsError = isMissingPermissionError || isInvalidPermissionError
        val isSilentError =  isPermissionsError && viewModel.isBookingOverdue()
        Logger.tag(TAG).debug("isSilentError. isSilentError:$isPermissionsError, endResult:$isSilentError")
        return isSilentError
    }

    /**
     * Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
     */
    private fun observeBooking() {
        viewModel.activeBooking.observe(viewLifecycleOwner, Observer { booking ->
            refreshActiveBookingState()
            updateBookingDetails(booking)
        })
    }

    /**
     * Error and loading events are unwrapped with getContentIfNotHandled and skipped when it
     * returns null; all four observers are bound to the view lifecycle.
     */
    private fun observeConnector(connector: VehicleAccessConnector) {
        connector.errorLiveDataObservable.observe(viewLifecycleOwner, Observer { errorContainer ->
            Logger.debug("New errorLiveData----$connector")
            errorContainer.getContentIfNotHandled()?.let {
                handleVehicleError(it)
            }
        })

        // The slider is enabled or disabled first, so refreshActiveBookingState then reads the new
        // connection state.
        connector.connectionState.observe(viewLifecycleOwner, Observer { status ->
            Logger.debug("New vehicleConnectionLiveData----$connector")
            updateSliderForConnection(status)

            refreshActiveBookingState()
        })


        // The cached booking status is updated before the slider is moved to match the reported
        // vehicle state.
        connector.vehicleFullState.observe(viewLifecycleOwner, Observer { vehicleFullState ->
            Logger.debug("New vehicleFullStateLiveData----$connector  state: $vehicleFullState")
            publishNewVehicleFullState(vehicleFullState)

            syncSliderWithVehicleState(vehicleFullState)
        })

        connector.loadingActions.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let {
                updateSpinner(it)
            }
        })
    }

    private lateinit var vehicleConnector: VehicleAccessConnector

    /**
     * Called from onViewCreated and reconnectVehicle. On a reconnect, the old connector's
     * observers are removed before the swap, so its LiveData no longer drives this view. The new
     * connector is observed before startup is called.
     */
    private fun setupVehicleConnector() {
        if (this::vehicleConnector.isInitialized) {
            vehicleConnector.errorLiveDataObservable.removeObservers(viewLifecycleOwner)
            vehicleConnector.connectionState.removeObservers(viewLifecycleOwner)
            vehicleConnector.vehicleFullState.removeObservers(viewLifecycleOwner)
            vehicleConnector.loadingActions.removeObservers(viewLifecycleOwner)
        }
        vehicleConnector = sdkConnector
        Logger.debug("onNewSdkConnector. vehicleConnector: ${vehicleConnector.hash()}")
        observeConnector(vehicleConnector)
        vehicleConnector.startup()
    }

    /**
     * Opens a tel: view intent; nothing happens when the cached user, account details, support
     * info or phone is null.
     */
    private fun callSupport() {
        val cachedCompleteUser = getCachedCompleteUser(mToolsInMemoryCache)
        cachedCompleteUser?.accountDetails?.supportInfo?.phone?.let { phone ->
            val uri = Uri.parse(String.format("tel:%s", phone))
            openViewIntent(uri)
        }
    }

    /**
     * Unlock and ignition transitions command the vehicle directly. Transitions into LOCKED only
     * notify the listener: the flag is true when coming from DRIVE, matching
     * setSliderLocked(true), which also turns the ignition off.
     */
    private fun handleSliderStateChange(previousState: ControlState, currentState: ControlState) {
        when {
            previousState == ControlState.LOCKED && currentState == ControlState.UNLOCKED -> {
                vehicleConnector.unlockVehicle()
            }
            previousState == ControlState.UNLOCKED && currentState == ControlState.DRIVE -> {
                vehicleConnector.turnIgnitionOn()
            }
            previousState == ControlState.DRIVE && currentState == ControlState.UNLOCKED -> {
                vehicleConnector.turnIgnitionOff()
            }
            previousState == ControlState.UNLOCKED && currentState == ControlState.LOCKED -> {
                listener?.onSliderLocked(false)
            }
            // Skipping UNLOCKED sends unlock and ignition-on as one batch, reported as IGNITION_ON
            // so the spinner shows the mobilizing message.
            previousState == ControlState.LOCKED && currentState == ControlState.DRIVE -> {
                vehicleConnector.executeActions(listOf(VehicleAction2.UNLOCK, VehicleAction2.IGNITION_ON), LoadingActionType.IGNITION_ON)
            }
            previousState == ControlState.DRIVE && currentState == ControlState.LOCKED -> {
                listener?.onSliderLocked(true)
            }
        }
    }

    /**
     * The when is used as an expression, so it must cover every LoadingActionType. IGNITION_OFF
     * shares the unlocking text because turning the ignition off leaves the slider in UNLOCKED.
     */
    private fun updateSpinner(loadingAction: LoadingAction) {
        if (loadingAction.isLoading) {

            val messageId = when (loadingAction.type) {
                LoadingActionType.DOWNLOADING_KEY -> R.string.app_mini_active_booking_action_downloading_key
                LoadingActionType.LOCK, LoadingActionType.SECURE_LOCK -> R.string.app_mini_active_booking_action_locking
                LoadingActionType.UNLOCK, LoadingActionType.IGNITION_OFF -> R.string.app_mini_active_booking_action_unlocking
                LoadingActionType.IGNITION_ON -> R.string.app_mini_active_booking_action_mobilizing_vehicle
            }

            listener?.onShowSpinner(messageId)
            Logger.debug("show spinner")
        } else {
            Logger.debug("hide spinner")
            listener?.onHideSpinner()
        }
    }

    /**
     * Only an existing cached status is updated, with its carStatus replaced; when none is cached,
     * nothing is written.
     */
    private fun publishNewVehicleFullState(state: VehicleFullState) {
        Logger.tag(TAG).debug("ABD: publishNewVehicleFullState. state: $state")
        val currentStatus = ActiveBookingCache.getActiveBookingVehicleStatus(mToolsInMemoryCache)

        if (currentStatus != null) {
            val enrichedState = currentStatus.copy(carStatus = CarStatusMapper.fromVehicleFullState(state))
            Logger.tag(TAG).debug("ABD: publishNewVehicleFullState. current vehicle status not null, set active booking status: $enrichedState ")
            ActiveBookingCache.setActiveBookingVehicleStatus(mToolsInMemoryCache, enrichedState, false)
        }
    }

    /**
     * Registered in onStart and unregistered in onStop, so each start and stop cycle holds exactly
     * one registration.
     */
    private fun registerBluetoothReceiver() {
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        requireActivity().registerReceiver(bluetoothReceiver, filter)
    }

    /**
     * Enabled only when connected and the booking is not overdue. Example: connected but overdue
     * gives a disabled slider and the unavailable label; enabled clears the label.
     */
    private fun updateSliderForConnection(state: ConnectionState?) {
        val isConnected = isConnected(state)
        val isBookingActive = !viewModel.isBookingOverdue()
        val isSliderEnabled = isConnected && isBookingActive

        viewStore.carControlSwipe.isEnabled = isSliderEnabled

        if (isSliderEnabled) {
            viewStore.approachToUnlockInfo.text = null
        } else {
            viewStore.approachToUnlockInfo.setText(R.string.app_mini_active_booking_label_slider_unavailable)
        }
    }

    /**
     * Every callback is a no-op by default, so an implementation overrides only what it needs;
     * isAvailable returns false.
     */
    abstract class Listener : Availability {
        override fun isAvailable(): Boolean =
            false

        open fun onLayoutReady(fragment: ActiveBookingDetailsFragment, contentBottom: Int) = Unit
        open fun onSliderLocked(isLocked: Boolean) = Unit
        open fun onEndBooking(booking: MiniBooking) = Unit
        open fun onEditBooking(booking: MiniBooking) = Unit
        open fun onShowSpinner(@StringRes messageRes: Int) = Unit
        open fun onHideSpinner() = Unit
        open fun onBookingUpdated(booking: MiniBooking) = Unit
        open fun onShowUnavailable() = Unit
    }

    /**
     * The owner's provider must be a NavigationListenerProvider; any other type is rethrown as a
     * RuntimeException naming its class. The listener it returns is then cast to Listener.
     */
    override fun createListener(): Listener {
        val fragmentClass = ActiveBookingDetailsFragment::class
        val navListenerProvider: NavigationListenerProvider
        try {
            navListenerProvider = (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            val providerClassName = (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null)!!.javaClass.canonicalName
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. $providerClassName) " +
                    "returned by the MiniFragmentOwner needs to be a subclass of " +
                    "${NavigationListenerProvider::class.java.canonicalName}.",
                e
            )
        }
        return navListenerProvider.getNavigationListener(Listener::class, null) as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checked early, so the CommandSource cast in sdkConnector cannot fail later.
        require(requireActivity() is CommandSource) {
            "Activity must provide and SdkConnector"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_active_booking_details, container, false)
    }

    /**
     * Asks the user to enable Bluetooth again each time the adapter reports STATE_OFF. The
     * Int.MIN_VALUE default never matches a state, so an intent without the extra is ignored.
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action != BluetoothAdapter.ACTION_STATE_CHANGED) {
                return
            }

            val bluetoothState = intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE)

            if (BluetoothAdapter.STATE_OFF == bluetoothState) {
                requestEnableBluetooth()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        registerBluetoothReceiver()
    }

    override fun onStop() {
        super.onStop()
        requireActivity().unregisterReceiver(bluetoothReceiver)
    }

    /**
     * viewStore comes first because the connector observers and listeners use it. The slider stays
     * disabled until a connection state enables it, and the booking is handed to the view model
     * only after observeBooking is in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewStore = ViewStore(view)

        config = arguments.getConfig()

        setupVehicleConnector()

        disableControlButton()

        setupListeners()

        observeBooking()

        if (!isBluetoothEnabled) requestEnableBluetooth()

        viewModel.initWithBooking(config.booking)
    }

    /**
     * The new booking reaches the view through the activeBooking observer set up in
     * observeBooking.
     */
    fun setBooking(booking: MiniBooking) {
        viewModel.initWithBooking(booking)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Makes the recreated view load the car image again.
        imageLoaded = false

        clearState()
    }

    /**
     * Swaps in the activity's current connector and moves all observers over to it.
     */
    fun reconnectVehicle() {
        setupVehicleConnector()
    }

    override fun clearState() {
        viewCache?.clear()
    }

    /**
     * Returns no listener, so home-zone dialog events are not handled here.
     */
    override fun createEventListener(requester: String): NavigateToHomeZoneDialog.HomeZoneEventListener? = null

    override fun getPicasso(): Picasso = picasso

    /**
     * True turns the ignition off and then locks, in one batch shown as LOCK; false only locks.
     */
    fun setSliderLocked(shouldBeLocked: Boolean) {
        if (shouldBeLocked) vehicleConnector.executeActions(listOf(VehicleAction2.IGNITION_OFF, VehicleAction2.LOCK), LoadingActionType.LOCK)
        else vehicleConnector.lockVehicle()
    }

    /**
     * Same as setSliderLocked, but uses the secure lock and the SECURE_LOCK spinner text.
     */
    fun secureLockVehicle(shouldBeLocked: Boolean) {
        if (shouldBeLocked) vehicleConnector.executeActions(listOf(VehicleAction2.IGNITION_OFF, VehicleAction2.SECURE_LOCK), LoadingActionType.SECURE_LOCK)
        else vehicleConnector.secureLockVehicle()
    }

    /**
     * Applies the last known vehicle state to the slider again; does nothing if no state has
     * arrived yet.
     */
    fun getSyncState()  {
        vehicleConnector.vehicleFullState.value?.let { vehicleFullState ->  syncSliderWithVehicleState(vehicleFullState) }
    }

    private fun syncSliderWithVehicleState(vehicleFullState: VehicleFullState) {

        // While disconnected, the slider keeps its position instead of following the vehicle.
        if (!isConnected()) {
            return
        }

        Logger.debug("sync button with vehicle state $vehicleFullState")
        val buttonState = CarStatusMapper.toSwipeButtonStatus(CarStatusMapper.fromVehicleFullState(vehicleFullState))

        // The state is set only when it differs, so the widget is not assigned the same state
        // again.
        if (viewStore.carControlSwipe.controlState != buttonState) {
            viewStore.carControlSwipe.controlState = buttonState
        }
    }

    private fun requestEnableBluetooth() {
        startActivityForResult(/* Request Bluetooth enable prompt */ Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1321)
    }

    private fun showErrorDialog(message: String, @StringRes okMessageId: Int, retryable: Boolean, retryAction: RetryAction) {
        val builder = AlertDialog.Builder(requireContext())
        with(builder) {
            setTitle(R.string.mmt_core_app_lock_something_went_wrong_title)
            setMessage(message)
            setNegativeButton(okMessageId, DismissOnClickListener)
            // The retry button appears only for retryable errors; it closes the dialog and then
            // retries on the current connector.
            if (retryable) {
                setPositiveButton(R.string.mmt_core_generic_retry) { dialog, _ ->
                    dialog.dismiss()
                    vehicleConnector.retryAction2(retryAction)
                }
            }
            show()
        }
    }

    /**
     * Opens the home-zone dialog only when the vehicle owner is known. The current user is built
     * from the cached first and last names, with all other fields null and an UNKNOWN driver
     * status.
     */
    private fun navigateToFeedback() {
        val vehicle = viewModel.activeBooking.value?.vehicle
        val accountDetails = getCachedCompleteUser(mToolsInMemoryCache)?.userProfileDetails
        val owner = vehicle?.owner?.user
        if (owner != null) {
            val currentUser = User(
                null, null, null, accountDetails?.firstName,
                null, null, accountDetails?.lastName,
                null, null,
                DriverStatus.UNKNOWN
            )
            NavigateToHomeZoneDialog.show(NavigateToHomeZoneDialog.Config("haha", owner, currentUser, vehicle), this)
        }
    }

    /**
     * Falls back to the argument booking until the view model has a value.
     */
    val activeBooking: MiniBooking? get() = viewModel.activeBooking.value ?: config.booking

    /**
     * In pixels. Example: a label bottom of 800 and a margin of 24 give 824.
     */
    val contentBottom: Int get() = viewStore.approachToUnlockInfo.bottom + bottomMarginPx

    /**
     * Disconnected gives true whatever the widget shows; connected gives true only when the slider
     * is in LOCKED.
     */
    val isSliderLocked: Boolean get() {
        var result = true

        if(isConnected()) {
            result = viewStore.carControlSwipe.controlState == ControlState.LOCKED
        }

        return result
    }

    /**
     * Lazy lookups bound to one root view; onViewCreated builds a new instance, so references
     * never outlive their view.
     */
    private class ViewStore(val rootView: View) {
        val carImage: ImageView by lazy {
            rootView.findViewById<ImageView>(R.id.app_mini_active_booking_details_car_image)
        }
        val parkZoneButton: ImageButton by lazy {
            rootView.findViewById<ImageButton>(R.id.app_mini_active_booking_details_park_zone_button)
        }
        val carPlateNumber: TextView by lazy {
            rootView.findViewById<TextView>(R.id.app_mini_active_booking_details_car_plate_number)
        }
        val carModel: TextView by lazy {
            rootView.findViewById<TextView>(R.id.app_mini_active_booking_details_car_model)
        }
        val remainingRange: TextView by lazy {
            rootView.findViewById<TextView>(R.id.app_mini_active_booking_details_remaining_range)
        }
        val fuelLevelImage: ImageView by lazy {
            rootView.findViewById<ImageView>(R.id.app_mini_active_booking_details_fuel_level_image)
        }
        val fuelLevelText: TextView by lazy {
            rootView.findViewById<TextView>(R.id.app_mini_active_booking_details_fuel_level_text)
        }
        val fuelLevelGroup: Group by lazy {
            rootView.findViewById<Group>(R.id.app_mini_active_booking_details_fuel_level_group)
        }
        val carControlSwipe: CarControlSwipeButton by lazy {
            rootView.findViewById<CarControlSwipeButton>(R.id.app_mini_active_booking_details_car_control_swipe)
        }
        val endBookingButton: MaterialButton by lazy {
            rootView.findViewById<MaterialButton>(R.id.app_mini_active_booking_details_end_booking)
        }
        val callSupportButton: MaterialButton by lazy {
            rootView.findViewById<MaterialButton>(R.id.app_mini_active_booking_details_call_support)
        }
        val editBookingButton: MaterialButton by lazy {
            rootView.findViewById<MaterialButton>(R.id.app_mini_active_booking_details_edit_booking_button)
        }
        val approachToUnlockInfo: TextView by lazy {
            rootView.findViewById<TextView>(R.id.app_mini_active_booking_details_approach_to_unlock_info)
        }
    }

}
