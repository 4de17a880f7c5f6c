package sysalio.techonly.sdk.activebooking2

import android.graphics.Point
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.garvevik.minisharing.businesslayer.model.MiniBooking
import com.garvevik.minisharing.businesslayer.model.toAddress
import com.garvevik.minisharing.businesslayer.model.toLocation
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.garvevik.mtools.map.businesslayer.model.toDisplayAddress
import com.garvevik.mtools.map.businesslayer.model.toLatLng
import com.garvevik.mtools.map.businesslayer.model.toLocation
import com.garvevik.mtools.map.businesslayer.route.model.Route
import com.garvevik.mtools.map.ui.generalmap.model.AddressMarkerConfigUiM
import com.garvevik.mtools.map.ui.generalmap.model.CenterMode
import com.garvevik.mtools.map.ui.generalmap.model.IconMarkerConfigUiM
import com.garvevik.mtools.map.ui.generalmap.model.RouteCapDisplayConfig
import com.garvevik.mtools.map.ui.generalmap.model.RouteDisplayConfig
import com.garvevik.mtools.map.ui.generalmap.model.RouteSettings
import sysalio.techonly.sdk.activebooking.ActiveBookingDetailsFragment
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.helpers.getClassTag
import sysalio.techonly.sdk.helpers.hide
import sysalio.techonly.sdk.helpers.show
import sysalio.techonly.sdk.logging2.FileLogger
import sysalio.techonly.sdk.map2.GeneralMapFragment
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.minifragment.ChildScreenController
import sysalio.techonly.sdk.minisharing.connectivityManager
import sysalio.techonly.sdk.minisharing.navigateToAddress
import sysalio.techonly.sdk.minisharing.shareLogsFile
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.FragmentNavigator
import sysalio.techonly.sdk.navigation.MiniNavListenerProvider
import java.time.Duration

class ActiveBookingOverviewFragment :
    BaseMiniFragment<BookingTimerViewModel, ActiveBookingOverviewFragment.Navigator>() {

    private class ViewStore(view: View) {
        val timeRemaining: TextView by lazy {
            view.findViewById<TextView>(com.garvevik.minisharing.R.id.time_remaining)
        }
        val locationButton: ImageButton by lazy {
            view.findViewById<ImageButton>(com.garvevik.minisharing.R.id.location_button)
        }
        val shareLogs: TextView by lazy {
            view.findViewById<TextView>(com.garvevik.minisharing.R.id.share_logs)
        }
        val foregroundContainer: View by lazy {
            view.findViewById<FrameLayout>(com.garvevik.minisharing.R.id.foreground_container)
        }
        val actionArrow: ImageView by lazy {
            view.findViewById<ImageView>(com.garvevik.minisharing.R.id.action_arrow)
        }
        val arrowDownButton: ImageButton by lazy {
            view.findViewById<ImageButton>(com.garvevik.minisharing.R.id.arrow_down_button)
        }
        // Loading state
        val loadingIndicator: MiniCircularLoadingIndicator by lazy {
            view.findViewById<MiniCircularLoadingIndicator>(com.garvevik.minisharing.R.id.loading_indicator)
        }
        val loadingMessage: TextView by lazy {
            view.findViewById<TextView>(com.garvevik.minisharing.R.id.loading_message)
        }
        val loadingLayout: View by lazy {
            view.findViewById<FrameLayout>(com.garvevik.minisharing.R.id.loading_layout)
        }
    }

    lateinit var fileLoggingTree: FileLogger
    private lateinit var config: ActiveBookingOverviewConfig

    private lateinit var viewStore: ViewStore
    private lateinit var bottomSheetBehaviour: BottomSheetBehavior<View>

    private val mapContainerProvider: ChildScreenController by lazy {
        val activity = activity as AppCompatActivity
        FragmentNavigator(activity, childFragmentManager, com.sysalio.minisharing.R.id.map_container)
    }
    private val foregroundContainerProvider: ChildScreenController by lazy {
        val activity = activity as AppCompatActivity
        FragmentNavigator(activity, childFragmentManager, com.sysalio.minisharing.R.id.foreground_container)
    }

    override val viewModelClass get() = BookingTimerViewModel::class

    abstract class Navigator : Availability {
        override fun isAvailable(): Boolean = false

        open fun onNavigationCleared() {}
        open fun onBookingDetailsDisplayed(booking: MiniBooking) {}
        open fun onBookingTimeRetrieved(booking: MiniBooking) {}
        open fun onEditBooking(fragment: ActiveBookingOverviewFragment) {}
        open fun onFollowVehicleChanged() {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(com.sysalio.minisharing.R.layout.fragment_active_booking_overview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewStore = ViewStore(view)
        config = getConfig(arguments)

        if (getMapFragment() == null) {
            addMapFragment()
        }
        if (getBookingFragment() == null) {
            showBookingFragment()
        }
        viewStore.actionArrow.show()
        setupBottomSheet()

        viewStore.shareLogs.hide()

        setupClickListeners()
        observeTimer()
        viewModel.onBookingChanged(config.booking)
    }

    private fun showBookingFragment() {
        foregroundContainerProvider.showFragment(
            ActiveBookingDetailsFragment.newInstance(
                ActiveBookingDetailsFragment.BookingFragmentConfig(config.booking)
            ), addToBackStack = false, animate = false
        )
    }

    private fun addMapFragment() {
        mapContainerProvider.showFragment(
            GeneralMapFragment.newInstance(
                GeneralMapFragment.MapConfig(
                    mapInstanceName = MAP_REQUEST_ID,
                    mapSettings = GeneralMapFragment.MapSettings(
                        isCompassEnabled = false
                    ),
                    routeDisplayConfig = RouteDisplayConfig(
                        routeColor = com.sysalio.minisharing.R.color.colorPrimary,
                        leftCapDisplayConfig = RouteCapDisplayConfig(
                            drawableResourceId = android.R.color.transparent
                        ),
                        rightCapDisplayConfig = RouteCapDisplayConfig(
                            drawableResourceId = android.R.color.transparent
                        )
                    )
                )
            ), addToBackStack = false
        )
    }

    private fun updateTimeRemaining(isPending: Boolean, timeLeft: Duration) {
        when {
            isPending -> showPendingTime(formatDuration(timeLeft))
            timeLeft.isNegative -> showOverdueTime("- ${formatDuration(timeLeft)}")
            else -> showRemainingTime(formatDuration(timeLeft))
        }
    }

    fun updateBottomSheet() = updateBottomSheetState()
    fun updateBooking(booking: MiniBooking) {
        viewModel.onBookingChanged(booking)
        getBookingFragment()?.setBooking(booking)
    }

    private fun setupClickListeners() {
        viewStore.apply {
            locationButton.setOnClickListener {
                listener?.onEditBooking(this@ActiveBookingOverviewFragment)
            }
            shareLogs.setOnClickListener {
                requireContext().shareLogsFile(fileLoggingTree)
            }
            arrowDownButton.setOnClickListener {
                listener?.onNavigationCleared()
            }
        }
    }

    data class ActiveBookingOverviewConfig(
        val booking: MiniBooking
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<ActiveBookingOverviewConfig> {
            override fun createFromParcel(parcel: Parcel): ActiveBookingOverviewConfig {
                return ActiveBookingOverviewConfig(MiniBooking.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ActiveBookingOverviewConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            booking.writeToParcel(parcel, 0)
        }

        override fun describeContents() = 0
    }

    private fun formatDuration(duration: Duration): String {
        return with(duration.abs()) {
            when {
                toDays() > 0 -> {
                    val days = seconds / 86400
                    val hours = seconds % 86400 / 3600
                    val minutes = seconds % 3600 / 60
                    val remainingSeconds = seconds % 60
                    String.format("%d : %02d : %02d : %02d", days, hours, minutes, remainingSeconds)
                }
                toHours() > 0 -> {
                    val hours = seconds / 3600
                    val minutes = seconds % 3600 / 60
                    val remainingSeconds = seconds % 60
                    String.format("%d : %02d : %02d", hours, minutes, remainingSeconds)
                }
                else -> {
                    val minutes = seconds / 60
                    val remainingSeconds = seconds % 60
                    String.format("%02d : %02d", minutes, remainingSeconds)
                }
            }
        }
    }

    companion object {
        private val TAG = ActiveBookingOverviewFragment::class.getClassTag()
        private const val MAP_REQUEST_ID = "active_booking_overview_fragment:map_instance"
        private const val VEHICLE_ICON_MARKER = "map_vehicle_icon_marker"
        private const val VEHICLE_ADDRESS_MARKER = "map_vehicle_address_marker"

        private const val ConfigArgumentKey = "arg: active_booking_overview_config"

        fun getLogTag(): String = TAG

        fun newInstance(config: ActiveBookingOverviewConfig): ActiveBookingOverviewFragment {
            return ActiveBookingOverviewFragment().apply {
                arguments = sysalio.techonly.sdk.n0.b.a(ConfigArgumentKey to config)
            }
        }

        fun getConfig(arguments: Bundle?): ActiveBookingOverviewConfig {
            val config = arguments?.getParcelable<ActiveBookingOverviewConfig>(ConfigArgumentKey)
                ?: throw IllegalArgumentException("Mini Throw if null. ")
            return config
        }
    }

    sealed class Action {
        object ShowAction : Action()
        object HideAction : Action()
    }

    fun handleAction(action: Action) {
        val bookingFragment = getBookingFragment()
        when (action) {
            Action.ShowAction -> bookingFragment?.secureLockVehicle(followVehicle)
            Action.HideAction -> {
                bookingFragment?.setSliderLocked(followVehicle)
            }
        }
    }

    private fun clearMap() {
        getMapFragment()?.let {
            it.clearMarkers()
            it.clearRoutes()
        }
    }

    private fun buildStatusLabel(text: String, label: Int): SpannableString {
        val labelWithText = getString(label) + " " + text
        return SpannableString(labelWithText).also {
            val start = 0
            val end = labelWithText.indexOf(text)
            it.setSpan(
                RelativeSizeSpan(0.75f),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    private fun hideLoadingState() {
        with(viewStore) {
            loadingIndicator.hide()
            loadingLayout.hide()
        }
    }

    private fun setupBottomSheet() {
        bottomSheetBehaviour = BottomSheetBehavior.from(viewStore.foregroundContainer)
        bottomSheetBehaviour.isHideable = false
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        viewStore.actionArrow.setImageResource(com.sysalio.minisharing.R.drawable.ic_arrow_up)
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        viewStore.actionArrow.setImageResource(com.sysalio.minisharing.R.drawable.ic_arrow_down)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // NO-OP
            }
        })
    }

    private fun observeTimer() {
        viewModel.countdown.observe(viewLifecycleOwner, { (isPending, timeLeft) ->
            showTimeRemaining()
            updateTimeRemaining(isPending, timeLeft)
        })
    }

    // Resolves the navigator through the nav listener provider supplied by the hosting activity.
    override fun createListener(): Navigator {
        val fragmentClass = ActiveBookingOverviewFragment::class
        val provider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null) as MiniNavListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null).javaClass.canonicalName +
                    ") " + "returned by the MiniFragmentOwner needs to be a subclass of " +
                    MiniNavListenerProvider::class.java.canonicalName + ".",
                e
            )
        }
        return provider.getListener(Navigator::class) as Navigator
    }

    fun pauseBookingFragment() {
        stopLoading()
    }

    fun refreshBookingFragment() {
        getBookingFragment()?.run {
            getSyncState()
            refreshActiveBookingState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getMapFragment()?.takeIf { it.isMapReady() }?.getMap()?.setOnCameraMoveListener(null)
    }

    override fun onStart() {
        super.onStart()
        requireContext().connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onStop() {
        super.onStop()
        requireContext().connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private fun drawVehicleOnMap(booking: MiniBooking) {
        val vehicle = booking.vehicle
        val vehicleLocation = vehicle?.currentLocation?.toLocation()
        val mapFragment = getMapFragment()
        if (vehicleLocation != null && mapFragment != null) {
            if (isBookingActive()) {
                viewModel.loadLastLocation({ userLocation ->
                    mapFragment.clearRoutes()
                    mapFragment.clearMarkers()
                    mapFragment.displayRoute(
                        RouteSettings(
                            null, userLocation,
                            vehicleLocation, null, null,
                            true, null, 0x59, null
                        )
                    )
                    val address = booking.vehicle.currentLocation.address?.toAddress(vehicleLocation)
                    address?.also {
                        mapFragment.addMarker(
                            AddressMarkerConfigUiM(
                                VEHICLE_ADDRESS_MARKER,
                                centerMode = CenterMode.ABOVE_LOCATION,
                                address = it,
                                isClickable = true
                            )
                        )
                    }

                    mapFragment.addMarker(
                        IconMarkerConfigUiM(
                            id = VEHICLE_ICON_MARKER,
                            location = vehicleLocation,
                            centerMode = CenterMode.CENTER_ON_LOCATION,
                            icon = com.sysalio.minisharing.R.drawable.ic_car_pin
                        )
                    )
                    positionAddressMarker(mapFragment)
                }, {
                    sysalio.techonly.sdk.mh.a.i(getLogTag()).p(it, "Failed to fetch user location")
                })
            } else {
                mapFragment.clearRoutes()
                mapFragment.clearMarkers()
                mapFragment.zoomToLocation(vehicleLocation, true)
                mapFragment.addMarker(
                    IconMarkerConfigUiM(
                        id = VEHICLE_ICON_MARKER,
                        location = vehicleLocation,
                        centerMode = CenterMode.CENTER_ON_LOCATION,
                        icon = com.sysalio.minisharing.R.drawable.ic_car_pin
                    )
                )
            }
        }
    }

    private fun showMessageText(message: String) {
        with(viewStore) {
            loadingLayout.show()
            loadingMessage.text = message
            loadingIndicator.show()
        }
    }

    fun showMessageResource(@StringRes message: Int) = showMessageText(getString(message))

    fun stopLoading() = hideLoadingState()

    private fun showTimeRemaining() = viewStore.timeRemaining.show()

    private fun showRemainingTime(formattedDuration: String) {
        viewStore.apply {
            val label = com.sysalio.minisharing.R.string.app_mini_active_booking_time_remaining_label
            timeRemaining.text = buildStatusLabel(formattedDuration, label)
            timeRemaining.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.sysalio.minisharing.R.color.black
                )
            )
            timeRemaining.setBackgroundResource(com.sysalio.minisharing.R.drawable.time_remaining_white_rounded_rect)
        }
    }

    private fun showPendingTime(formattedDuration: String) {
        viewStore.apply {
            val label = com.sysalio.minisharing.R.string.app_mini_active_booking_label_pending_time
            timeRemaining.text = buildStatusLabel(formattedDuration, label)
            timeRemaining.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.sysalio.minisharing.R.color.gray_disabled
                )
            )
            timeRemaining.setBackgroundResource(com.sysalio.minisharing.R.drawable.time_remaining_white_rounded_rect)
        }
    }

    private fun showOverdueTime(formattedDuration: String) {
        viewStore.apply {
            val label = com.sysalio.minisharing.R.string.app_mini_active_booking_label_overdue
            timeRemaining.text = buildStatusLabel(formattedDuration, label)
            timeRemaining.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.sysalio.minisharing.R.color.white
                )
            )
            timeRemaining.setBackgroundResource(com.sysalio.minisharing.R.drawable.time_remaining_red_rounded_rect)
        }
    }

    fun isBookingActive() = getBookingFragment()?.isSliderLocked ?: false

    fun getBookingPanelHeight(): Int = getBookingFragment()?.contentBottom ?: 0

    fun getActiveBooking(): MiniBooking? = getBookingFragment()?.activeBooking

    fun getMapFragment(): GeneralMapFragment? =
        mapContainerProvider.getFragmentByTag(GeneralMapFragment::class.getClassTag()) as? GeneralMapFragment

    fun getBookingFragment(): ActiveBookingDetailsFragment? =
        foregroundContainerProvider.getFragmentByTag(ActiveBookingDetailsFragment::class.getClassTag()) as? ActiveBookingDetailsFragment

    private val networkCallback = NetworkStateCallback()

    private val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .build()

    private inner class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
        }

        override fun onLost(network: Network) {
        }
    }

    fun createBookingListener(): ActiveBookingDetailsFragment.Listener {
        return object : ActiveBookingDetailsFragment.Listener() {
            override fun onEndBooking(booking: MiniBooking) {
                listener?.onBookingDetailsDisplayed(booking)
            }

            override fun onEditBooking(booking: MiniBooking) {
                listener?.onBookingTimeRetrieved(booking)
            }

            override fun onLayoutReady(fragment: ActiveBookingDetailsFragment, height: Int) {
                val mapFragment = getMapFragment()
                if (mapFragment != null && mapFragment.isMapReady()) {
                    mapFragment.setMapPadding(GeneralMapFragment.MapPadding(bottom = height))
                }
                updateBottomSheet()
            }

            override fun onHideSpinner() {
                stopLoading()
            }

            override fun onSliderLocked(followVehicle: Boolean) {
                this@ActiveBookingOverviewFragment.followVehicle = followVehicle
                this@ActiveBookingOverviewFragment.listener?.onFollowVehicleChanged()
            }

            override fun onShowUnavailable() {
                clearMap()
            }

            override fun onBookingUpdated(booking: MiniBooking) {
                val mapFragment = getMapFragment()
                if (mapFragment != null && mapFragment.isMapReady()) {
                    drawVehicleOnMap(booking)
                }
            }

            override fun onShowSpinner(messageId: Int) {
                showMessageResource(messageId)
            }
        }
    }

    fun createMapCallback(): GeneralMapFragment.MapCallbacks {
        return object : GeneralMapFragment.MapCallbacks() {
            override fun onMapReady2(map: GeneralMapFragment) {
                sysalio.techonly.sdk.mh.a.i(getLogTag()).a("ON MAP READY!!!")
                map.setMapPadding(GeneralMapFragment.MapPadding(bottom = getBookingPanelHeight()))

                getActiveBooking()?.also {
                    drawVehicleOnMap(it)
                }
                val listener = CameraMoveListener(map)
                cameraMoveListener = listener
                map.getMap().setOnCameraMoveListener(listener)
            }

            override fun onCenterChanged(map: GeneralMapFragment, latitude: Double, longitude: Double) {
                positionAddressMarker(map)
            }

            override fun onRouteDisplayed(
                map: GeneralMapFragment,
                routeIdentifier: String,
                route: Route
            ) {
                sysalio.techonly.sdk.mh.a.i(getLogTag()).a("ON ROUTE AVAILABLE!!!")
                val booking = getActiveBooking()
                if (booking != null) {
                    val vehicle = booking.vehicle
                    val vehicleLocation = vehicle?.currentLocation
                    val waypoints = route.wayPoints.toMutableList()
                    vehicleLocation?.also { waypoints.add(0, it.toLocation()) }
                    map.zoomToWayPoints(waypoints, routeShown)
                    routeShown = true
                }
            }

            override fun onMarkerClick2(map: GeneralMapFragment, identifier: String) {
                super.onMarkerClick2(map, identifier)
                if (identifier == VEHICLE_ADDRESS_MARKER) {
                    val marker = getMapFragment()?.getMarkerConfig(identifier)
                    when (marker) {
                        is AddressMarkerConfigUiM -> {
                            navigateToAddress(requireContext(), marker.address.toDisplayAddress())
                        }
                    }
                }
            }
        }
    }

    private var routeShown = false
    private var cameraMoveListener: CameraMoveListener? = null
    private var followVehicle = false

    private inner class CameraMoveListener(private val map: GeneralMapFragment) :
        GoogleMap.OnCameraMoveListener {
        override fun onCameraMove() {
            if (map.isAdded && map.isMapReady()) {
                positionAddressMarker(map)
            }
        }
    }

    // Keeps the address marker at a fixed screen offset above the vehicle icon marker.
    private fun positionAddressMarker(mapFragment: GeneralMapFragment) {
        val projection = mapFragment.getMap().projection
        val vehicleIconMarker = mapFragment.getMarkerConfig(VEHICLE_ICON_MARKER)
        val vehicleAddressMarker = mapFragment.getMarkerConfig(VEHICLE_ADDRESS_MARKER)
        if (vehicleIconMarker != null && vehicleAddressMarker != null) {
            val iconLocationOnScreen = projection.toScreenLocation(vehicleIconMarker.location.toLatLng())
            val markerOffset = Point(
                0,
                -resources.getDimensionPixelSize(com.sysalio.minisharing.R.dimen.app_mini_address_marker_y_offset)
            )
            val addressLocationOnScreen = Point(iconLocationOnScreen.x, iconLocationOnScreen.y).apply {
                offset(markerOffset.x, markerOffset.y)
            }
            val addressLocation = projection.fromScreenLocation(addressLocationOnScreen).toLocation()
            mapFragment.updateMarkerPositionOf(VEHICLE_ADDRESS_MARKER, addressLocation)
        }
    }

    private fun updateBottomSheetState() {
        val panelHeight = getBookingFragment()?.contentBottom ?: 0
        if (panelHeight == 0) {
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            bottomSheetBehaviour.peekHeight = panelHeight
        }
    }
}
