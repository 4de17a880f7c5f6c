/*
 * Shows the details of one booking or vehicle. onCreate reads a parcelled DetailsConfig from the
 * arguments, and onViewCreated builds the views. Each holder emitted by the view model's data
 * stream is turned into adapter rows, one per configured DisplayItem whose data is present. The
 * primary button and the toolbar menu come from the same config and report chosen actions to the
 * NavListener supplied by the host activity. A GeneralMapFragment is added only when the map row
 * is bound, and its ready callback draws a pin, a home-zone circle and a camera focus as
 * MapDisplayConfig asks. The nested config types write and read their fields by hand through
 * Parcel, so every writer's order must match its reader's.
 */
package sysalio.techonly.sdk.booking2

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import sysalio.techonly.sdk.compat.BundleBuilder
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.datepicker.MiniInfoDialog
import sysalio.techonly.sdk.details.DetailsAdapter
import sysalio.techonly.sdk.details.DetailsItem
import sysalio.techonly.sdk.helpers.DateUtil
import sysalio.techonly.sdk.helpers.getClassTag
import sysalio.techonly.sdk.helpers.getColor
import sysalio.techonly.sdk.helpers.hide
import sysalio.techonly.sdk.helpers.openMapsNavigation
import sysalio.techonly.sdk.helpers.show
import sysalio.techonly.sdk.logging.Logger
import sysalio.techonly.sdk.map2.GeneralMapFragment
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.FragmentNavigator
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.vehicleui.CircleBounds
import sysalio.techonly.sdk.vehicleui.DistanceFormatter
import sysalio.techonly.sdk.vehicleui.ImageLoader
import com.sysalio.minisharing.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.maps.android.SphericalUtil
import com.garvevik.minisharing.businesslayer.model.MiniBooking
import com.garvevik.minisharing.businesslayer.model.Stat
import com.garvevik.minisharing.businesslayer.model.Vehicle
import com.garvevik.minisharing.businesslayer.model.VehicleFuelType
import com.garvevik.minisharing.businesslayer.model.toLocation
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.garvevik.mtools.map.businesslayer.model.Location
import com.garvevik.mtools.map.businesslayer.model.toLatLng
import com.garvevik.mtools.map.ui.generalmap.model.IconMarkerConfigUiM
import com.squareup.picasso.Picasso
import java.util.Date
import java.util.Locale

/**
 * The view model type and NavListener type parameterise the base fragment. Implementing
 * MiniInfoDialog.ListenerProvider means dialogs shown with this fragment as owner get their button
 * listener from createListener(tag) below.
 */
class BookingDetailsFragment : BaseMiniFragment<VehicleLocationViewModel, BookingDetailsFragment.NavListener>(), MiniInfoDialog.ListenerProvider {

    /**
     * Must be assigned before onViewCreated runs, because the DetailsAdapter is built from it
     * there; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var picasso: Picasso

    /**
     * Copied from config in onCreate and stays null until then; outside code can read it but only
     * this class sets it.
     */
    var instanceName: String? = null
        private set
    /**
     * Set once in onCreate from the arguments; every view setup, bind and map callback reads it,
     * so none of them may run before onCreate.
     */
    private lateinit var config: DetailsConfig

    /**
     * Created on the first map-row bind, using that row's container id; while it is null, getMap
     * returns null and addMapFragment does nothing.
     */
    private var mapProvider: FragmentNavigator? = null

    /**
     * Rebuilt in every onViewCreated so its lazy lookups point at the current view hierarchy
     * rather than a destroyed one.
     */
    private lateinit var viewStore: ViewStore
    private lateinit var detailsAdapter: DetailsAdapter

    /**
     * Walks config.displayItems in order and turns each into a row; mapNotNull drops every item
     * whose data is missing, so the list can be shorter than displayItems, or empty. The header
     * image and name are set first, and the method runs again on every data emission.
     */
    private fun bindBookingDetails(data: BookingHolder) {
        // Passes the car placeholder drawable with the image URL, which is null whenever the
        // vehicle is missing.
        ImageLoader.load(viewStore.image, data.data.vehicle?.imageUrl, R.drawable.ic_car_placeholder)
        // A missing vehicle or description leaves the name blank rather than showing null.
        viewStore.nameText.text = data.data.vehicle?.vehicleDescription.orEmpty()

        // Fallback text for the location and parking rows; it is also handed to the share objects
        // of the owner and driver rows.
        val notAvailable = this.getString(R.string.app_mini_general_label_unavailable)
        val items: List<DetailsItem> = config.displayItems.mapNotNull { displayItem ->
            when (displayItem) {
                // The row appears only when both the vehicle and its plate are non-null.
                DisplayItem.LICENSE_PLATE -> data.data.vehicle?.licensePlate?.let {
                    // In every call here the arguments run: leading icon, image URL, two action
                    // icons, title, body, then two click targets. The location row shows a third
                    // icon paired with a handler in the seventh slot.
                    DetailsItem.MultiLineItem(
                        R.drawable.app_mini_ic_license_plate,
                        null, null, null, getString(R.string.mmt_usermodule_vehicle_details_field_license_plate_title),
                        it, null, null
                    )
                }
                // Both ends are required; if either is null the row is dropped. A start and an end
                // on different days come out through formatDateRange as two MONTH_DAY_TIME strings
                // joined by " - ".
                DisplayItem.BOOKED_TIME -> {
                    val start = data.data.startsAt
                    val end = data.data.endsAt
                    if (start != null && end != null) {
                        DetailsItem.MultiLineItem(
                            R.drawable.ic_time,
                            null, null, null, getString(R.string.app_mini_booking_summary_label_booked_time),
                            formatDateRange(start, end), null, null
                        )
                    } else {
                        null
                    }
                }
                // Reads the same startsAt/endsAt as BOOKED_TIME under a different title.
                // editTimeItems pairs it with EDIT_TIME so the old and new ranges show together.
                DisplayItem.ORIGINAL_TIME -> {
                    val start = data.data.startsAt
                    val end = data.data.endsAt
                    if (start != null && end != null) {
                        DetailsItem.MultiLineItem(
                            R.drawable.ic_time,
                            null, null, null, getString(R.string.app_mini_booking_request_label_extension_original_time),
                            formatDateRange(start, end), null, null
                        )
                    } else {
                        null
                    }
                }
                // Reads the edit dates from BookingDetailsUim; for a MiniBookingHolder these are
                // the editStartDate and ediEndDate given to its constructor.
                DisplayItem.EDIT_TIME -> {
                    val start = data.data.editStartDate
                    val end = data.data.editEndDate
                    if (start != null && end != null) {
                        DetailsItem.MultiLineItem(
                            R.drawable.ic_time,
                            null, null, null, getString(R.string.app_mini_booking_request_label_extension_requested_time),
                            formatDateRange(start, end), null, null
                        )
                    } else {
                        null
                    }
                }
                // The only time row passed a null leading icon.
                DisplayItem.ACTUAL_TIME -> {
                    val start = data.data.startedAt
                    val end = data.data.endedAt
                    if (start != null && end != null) {
                        DetailsItem.MultiLineItem(
                            null, null, null, null, getString(R.string.app_mini_booking_finished_label_actual_time),
                            formatDateRange(start, end), null, null
                        )
                    } else {
                        null
                    }
                }
                // The distance is the end total minus the start total; for example, 12500 at start
                // and 12730 at end gives 230, which is formatted for the default locale.
                DisplayItem.KM_DRIVEN -> {
                    val start = data.data.stats?.onStart?.mileageTotal
                    val end = data.data.stats?.onEnd?.mileageTotal
                    if (start != null && end != null) {
                        DetailsItem.MultiLineItem(
                            R.drawable.ic_range,
                            null, null, null, getString(R.string.app_mini_booking_finished_label_distance_driver),
                            DistanceFormatter.instance.formatMileage(end - start, Locale.getDefault()), null, null
                        )
                    } else {
                        null
                    }
                }
                // A missing vehicle or fuel type counts as UNKNOWN, which yields no row; both
                // start and end stats must exist before the fuel type is looked at.
                DisplayItem.START_END_FUEL -> {
                    val stats = data.data.stats
                    val fuelType = data.data.vehicle?.fuelType ?: VehicleFuelType.UNKNOWN
                    val onStartStat: Stat? = stats?.onStart
                    val onEndStat: Stat? = stats?.onEnd
                    if (onStartStat == null || onEndStat == null) {
                        null
                    } else {
                        when (fuelType) {
                            // Combustion vehicles show litres. The body is two lines, each value
                            // converted with toString and put into its start or end format string.
                            VehicleFuelType.FOSSIL -> {
                                val start = onStartStat.fuelLevelLiters
                                val end = onEndStat.fuelLevelLiters
                                if (start == null || end == null) {
                                    null
                                } else {
                                    DetailsItem.MultiLineItem(
                                        R.drawable.app_mini_ic_gas_pump,
                                        null, null, null, getString(R.string.app_mini_booking_finished_label_fuel_title),
                                        buildString {
                                            append(getString(R.string.app_mini_booking_finished_label_fuel_start, start.toString()))
                                            append("\n")
                                            append(getString(R.string.app_mini_booking_finished_label_fuel_end, end.toString()))
                                        }, null, null
                                    )
                                }
                            }
                            // Electric vehicles read fuelLevel instead of fuelLevelLiters and use
                            // the battery icon and strings.
                            VehicleFuelType.ELECTRIC -> {
                                val start = onStartStat.fuelLevel
                                val end = onEndStat.fuelLevel
                                if (start == null || end == null) {
                                    null
                                } else {
                                    DetailsItem.MultiLineItem(
                                        R.drawable.app_mini_ic_battery_half,
                                        null, null, null, getString(R.string.app_mini_booking_finished_label_battery_title),
                                        buildString {
                                            append(getString(R.string.app_mini_booking_finished_label_battery_start, start.toString()))
                                            append("\n")
                                            append(getString(R.string.app_mini_booking_finished_label_battery_end, end.toString()))
                                        }, null, null
                                    )
                                }
                            }
                            // An unknown fuel type always drops the row, even when stats exist.
                            VehicleFuelType.UNKNOWN -> null
                        }
                    }
                }
                // Unlike KM_DRIVEN, each total is formatted on its own, and the two are joined by
                // a newline.
                DisplayItem.START_END_MILEAGE -> {
                    val start = data.data.stats?.onStart?.mileageTotal
                    val end = data.data.stats?.onEnd?.mileageTotal
                    if (start != null && end != null) {
                        DetailsItem.MultiLineItem(
                            R.drawable.app_mini_odometer,
                            null, null, null, getString(R.string.app_mini_booking_finished_label_mileage_title),
                            buildString {
                                append(
                                    getString(
                                        R.string.app_mini_booking_finished_label_mileage_start,
                                        DistanceFormatter.instance.formatMileage(start, Locale.getDefault())
                                    )
                                )
                                append("\n")
                                append(
                                    getString(
                                        R.string.app_mini_booking_finished_label_mileage_end,
                                        DistanceFormatter.instance.formatMileage(end, Locale.getDefault())
                                    )
                                )
                            }, null, null
                        )
                    } else {
                        null
                    }
                }
                // Always produced: the text is a fixed string resource and does not depend on the
                // booking data.
                DisplayItem.ADDITIONAL_INFO -> DetailsItem.MultiLineItem(
                    R.drawable.ic_info,
                    null, null, null, getString(R.string.app_mini_booking_summary_label_additional_info),
                    getString(R.string.app_mini_booking_detail_label_description), null, null
                )
                DisplayItem.CAR_LOCATION_AS_TEXT_ADDRESS -> {
                    // Always yields a row. A null vehicle makes the whole expression null, so it
                    // takes the same branch as a missing location: it shows notAvailable and has
                    // no map action.
                    data.data.vehicle?.currentLocation.let { location ->
                        if (location == null) {
                            DetailsItem.MultiLineItem(
                                R.drawable.ic_pickup,
                                null, null, null, getString(R.string.app_mini_vehicle_detail_label_car_location),
                                notAvailable, null, null
                            )
                        } else {
                            // With a location, the map icon and a handler that opens navigation to
                            // its lat/lng are added; a missing address still shows notAvailable as
                            // the text.
                            DetailsItem.MultiLineItem(
                                R.drawable.ic_pickup,
                                null, R.drawable.ic_map,
                                null, getString(R.string.app_mini_vehicle_detail_label_car_location),
                                (location.address?.getFullAddress() ?: notAvailable),
                                { openMapsNavigation(requireContext(), location.lat, location.lng) }, null
                            )
                        }
                    }
                }
                DisplayItem.PARKING_LOCATION -> {
                    // The row exists only with parking information; the text prefers parkingInfo,
                    // then the vehicle's detailedParkingLot, then notAvailable.
                    data.data.vehicle?.parkingInformation?.let {
                        DetailsItem.MultiLineItem(
                            R.drawable.app_mini_icon_parking,
                            null, null, null, getString(R.string.app_mini_booking_detail_label_parking_lot),
                            it.parkingInfo ?: data.data.vehicle?.detailedParkingLot ?: notAvailable, null, null
                        )
                    }
                }
                DisplayItem.CAR_LOCATION_MAP -> {
                    // Either a current location or parking information is enough to show the map
                    // row.
                    val hasLocation = data.data.vehicle?.currentLocation != null
                            || data.data.vehicle?.parkingInformation != null
                    if (hasLocation) {
                        // The lambda receives the container id where the map should live;
                        // ensureMapFragment creates the navigator on its first call and adds the
                        // map only if it is absent.
                        DetailsItem.MapItem({ containerId -> ensureMapFragment(containerId) })
                    } else {
                        null
                    }
                }
                DisplayItem.OWNER_DETAILS -> {
                    // No owner user means no row. A missing phone number becomes an empty string
                    // before it reaches the share objects.
                    data.data.vehicle?.owner?.user?.let { ownerDetails ->
                        val phoneNumber = ownerDetails.phoneNumber.orEmpty()
                        DetailsItem.MultiLineItem(
                            R.drawable.app_mini_ic_account,
                            ownerDetails.imageUrl,
                            R.drawable.ic_chat,
                            R.drawable.ic_call,
                            getString(R.string.app_mini_booking_detail_label_owner),
                            ownerDetails.name,
                            BookingLinkShare(phoneNumber, this, data.data.vehicle, data.data, notAvailable),
                            BookingTextShare(phoneNumber, this, data.data.vehicle, data.data, notAvailable)
                        )
                    }
                }
                DisplayItem.DRIVER_DETAILS -> {
                    // The row needs a customer with a non-null user. isOwner is true only when the
                    // driver's email is non-null and equals the owner's.
                    data.data.customer?.takeIf { it.user != null }?.let { customerProfile ->
                        val driverDetails = customerProfile.user
                        // contact actions are hidden when the driver is the owner
                        val isOwner = driverDetails?.email == data.data.vehicle?.owner?.user?.email
                                && customerProfile.user?.email != null

                        DetailsItem.MultiLineItem(
                            R.drawable.app_mini_ic_account,
                            driverDetails?.imageUrl,
                            if (isOwner) null else R.drawable.ic_chat,
                            if (isOwner) null else R.drawable.ic_call,
                            getString(R.string.app_mini_booking_detail_label_driver),
                            "${driverDetails?.firstName} ${driverDetails?.lastName}",
                            UserLinkShare(driverDetails, this, data.data.vehicle, data.data, notAvailable),
                            UserTextShare(driverDetails, this, data.data.vehicle, data.data, notAvailable)
                        )
                    }
                }
                DisplayItem.USAGE_RULES -> data.data.vehicle?.usageRules?.let {
                    DetailsItem.MultiLineItem(
                        R.drawable.ic_info,
                        null, null, null, getString(R.string.app_mini_vehicle_detail_label_usage_rules),
                        it, null, null
                    )
                }

                // Both items share one branch; the checked constant picks the message source, and
                // a null message drops the row.
                DisplayItem.DRIVER_MESSAGE,
                DisplayItem.DRIVER_MESSAGE_PAST_BOOKINGS -> {
                    val vehicleMessage = if (displayItem == DisplayItem.DRIVER_MESSAGE) {
                        data.data.vehicle?.endBookingMessage
                    } else {
                        data.data.endBookingMessage
                    }

                    vehicleMessage?.let {
                        DetailsItem.MultiLineItem(
                            R.drawable.ic_chat,
                            null, null, null, getString(R.string.app_mini_vehicle_detail_label_last_message),
                            it, null, null
                        )
                    }
                }

                DisplayItem.DRIVER_LIST -> {
                    // Leaving through the mapNotNull label with null skips this row when there is
                    // no vehicle.
                    val vehicle = data.data.vehicle ?: return@mapNotNull null
                    val drivers = vehicle.drivers

                    // Only a null drivers value hides the row; an empty list still shows it. The
                    // click passes the vehicle to the listener and does nothing without one.
                    if (drivers != null) {
                        DetailsItem.SingleLineItem(
                            R.drawable.ic_account_circled,
                            R.drawable.ic_arrow_forword,
                            getString(R.string.app_mini_vehicle_detail_button_drivers),
                            { listener?.onDriverListClicked(this, vehicle) }
                        )
                    } else {
                        null
                    }
                }

                DisplayItem.RESERVE_VEHICLE -> {
                    // Shown whenever a vehicle exists; a click hands that vehicle to the listener.
                    val vehicle = data.data.vehicle ?: return@mapNotNull null
                    DetailsItem.SingleLineItem(
                        R.drawable.ic_calendar_bold,
                        R.drawable.ic_arrow_forword,
                        getString(R.string.app_mini_vehicle_detail_button_reserve),
                        { listener?.onReserveVehicleClicked(this, vehicle) }
                    )
                }
            }
        }

        // Each call hands the adapter the full list built from the newest holder.
        detailsAdapter.setItems(items)
    }

    /**
     * Formats both dates with MONTH_DAY_TIME and joins them with the divider padded by single
     * spaces. No caller in this class passes a divider other than the default.
     */
    private fun formatDateRange(start: Date, end: Date, divider: String = "-"): String {
        return buildString {
            append(DateUtil.formatDate(start, DateUtil.DateFormatType.MONTH_DAY_TIME))
            append(" ")
            append(divider)
            append(" ")
            append(DateUtil.formatDate(end, DateUtil.DateFormatType.MONTH_DAY_TIME))
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view and are registered
     * again for each new view. viewStore must already exist because every callback touches it.
     */
    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            Logger.tag(TAG).debug("viewModel.loadingLiveData. isLoading:$isLoading")
            // Loading and content are mutually exclusive: the indicator shows only while the list
            // container is hidden, and the reverse.
            if (isLoading) {
                viewStore.loadingIndicator.show()
                viewStore.container.hide()
            } else {
                viewStore.loadingIndicator.hide()
                viewStore.container.show()
            }
        }
        // Every emission rebuilds the whole row list from the new holder.
        viewModel.data.observe(viewLifecycleOwner) {
            bindBookingDetails(it)
        }
        // Only a true value re-runs updateActionButton, which checks isBookingStartable again;
        // false is ignored.
        viewModel.expired.observe(viewLifecycleOwner) { isExpired ->
            if (isExpired) updateActionButton()
        }
    }

    /**
     * Tells the base class which view model type to create.
     */
    override val viewModelClass get() = VehicleLocationViewModel::class

    /**
     * The host activity must be a MiniFragmentOwner whose provider is a
     * NavigationListenerProvider. A provider of any other type is rethrown as a RuntimeException
     * naming its class, with the original exception kept as the cause.
     */
    override fun createListener(): NavListener {
        val fragmentClass = BookingDetailsFragment::class
        val listenerProvider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null).javaClass.canonicalName +
                    ") " + "returned by the MiniFragmentOwner needs to be a subclass of " +
                    NavigationListenerProvider::class.java.canonicalName + '.',
                e
            )
        }
        // The returned listener is cast to NavListener, so a provider that returns another type
        // fails here with ClassCastException.
        return listenerProvider.getNavigationListener(NavListener::class, null) as NavListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // configFrom throws IllegalArgumentException when the arguments lack the config, so the
        // fragment has to be created with newInstance or with the same key.
        config = configFrom(arguments)
        instanceName = config.instanceName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.app_mini_booking_details_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewStore comes first because every later step reads views through it, and the adapter
        // needs picasso already set.
        viewStore = ViewStore(view)
        detailsAdapter = DetailsAdapter(picasso)
        setupToolbar()

        // Gives the button its state from config before any view-model value arrives; the expiry
        // observer may later call it again.
        updateActionButton()
        setupDetailsList()
        bindActionButton()
        // The observers are registered before the two view-model requests that produce the values
        // they display.
        observeViewModel()
        // Passes the time the booking becomes startable; the outcome comes back through the
        // expired observer.
        viewModel.checkExpiry(config.bookingHolder.data.startableAt)
        // Starts from the holder in config. The list itself is drawn only from what viewModel.data
        // emits, never directly from config.
        viewModel.fillVehicleLocationAddress(config.bookingHolder)
    }

    override fun onDestroyView() {
        // The map's container is a list row, which a new view lays out only after its child
        // fragments are restored; so the map goes with the view, and binding the row adds it again.
        getMap()?.let { childFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        // The map is removed before the base class tears the view down. mapProvider stays set, so
        // a later bind reuses the same navigator.
        super.onDestroyView()
    }

    /**
     * Hidden unless the config makes the button visible. For AccessAction, whether the booking is
     * startable decides both state and text, overriding the configured isEnabled and titleResId. A
     * booking that cannot start yet shows a disabled button naming its startableAt time; any other
     * action uses the configured title and isEnabled.
     */
    private fun updateActionButton() {
        if (config.buttonConfig.isVisible) {
            with(viewStore.button) {
                show()
                isEnabled = config.buttonConfig.isEnabled
                if (config.buttonConfig.action == DetailAction.AccessAction) {
                    if (BookingMappingsKt.isBookingStartable(config.bookingHolder)) {
                        isEnabled = true
                        setText(R.string.app_mini_booking_detail_button_access)
                    } else {
                        isEnabled = false
                        val formattedDate = DateUtil.formatDate(config.bookingHolder.data.startableAt, DateUtil.DateFormatType.MONTH_DAY_TIME)
                        text = getString(R.string.app_mini_booking_detail_buton_access_disabled, formattedDate)
                    }
                } else {
                    setText(config.buttonConfig.titleResId)
                }
            }
        } else {
            viewStore.button.hide()
        }
    }

    private fun bindActionButton() {
        viewStore.button.setOnClickListener {
            // Reads config on every click and sends the configured action; nothing happens when
            // there is no listener.
            listener?.onActionSelected(this, config.buttonConfig.action)
        }
    }

    private fun setupDetailsList() {
        // The same adapter instance receives every later item list from bindBookingDetails.
        viewStore.recycler.adapter = detailsAdapter
    }

    /**
     * The navigator is built once, with the first container id it receives; later calls with
     * another id still use that first one. The map fragment is added to the child fragment manager
     * only when none is found.
     */
    private fun ensureMapFragment(containerId: Int) {
        if (mapProvider == null) {
            val hostActivity = activity as AppCompatActivity
            mapProvider = FragmentNavigator(hostActivity, childFragmentManager, containerId)
        }
        if (getMap() == null) {
            addMapFragment()
        }
    }

    /**
     * Returns true only for the two handled items, telling the toolbar the click was consumed; any
     * other id returns false.
     */
    private fun handleMenuItem(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.app_mini_upcoming_booking_details_cancel_booking -> {
                listener?.onActionSelected(this, DetailAction.CancelAction)
                true
            }
            R.id.app_mini_upcoming_booking_details_edit_booking -> {
                listener?.onActionSelected(this, DetailAction.EditAction)
                true
            }
            else -> false
        }
    }

    /**
     * With no options-menu actions, no menu is inflated at all. Otherwise every entry not listed
     * is both disabled and hidden; for example, [CancelAction] leaves only cancel visible.
     */
    private fun setupToolbar() {
        // The back handling is given a lambda that asks the listener whether it is available; it
        // yields null when there is no listener.
        setupBackNavigation(viewStore.toolbar, R.drawable.ic_arrow_back_black) { listener?.isAvailable() }
        viewStore.toolbar.setTitle(config.toolbarTitleResId)
        if (config.optionsMenuActions.isNotEmpty()) {
            viewStore.toolbar.inflateMenu(R.menu.app_mini_booking_details_menu)
            viewStore.toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean = handleMenuItem(item)
            })
            if (!config.optionsMenuActions.contains(DetailAction.EditAction)) {
                viewStore.toolbar.menu.findItem(R.id.app_mini_upcoming_booking_details_edit_booking).apply {
                    isEnabled = false
                    isVisible = false
                }
            }
            if (!config.optionsMenuActions.contains(DetailAction.CancelAction)) {
                viewStore.toolbar.menu.findItem(R.id.app_mini_upcoming_booking_details_cancel_booking).apply {
                    isEnabled = false
                    isVisible = false
                }
            }
        }
    }

    /**
     * Checks for the map again, so repeated calls add at most one map; it does nothing while
     * mapProvider is null. The map gets a fixed instance name and eight false settings.
     */
    private fun addMapFragment() {
        if (getMap() == null) {
            mapProvider?.apply {
                addFragment(
                    GeneralMapFragment.newInstance(
                        GeneralMapFragment.MapConfig(
                            "booking_details_fragment: map_instance",
                            GeneralMapFragment.MapSettings(
                                false,
                                false,
                                false,
                                false,
                                false,
                                false,
                                false,
                                false
                            )
                        )
                    ), false
                )
            }
        }
    }

    /**
     * Finds the map by its class tag through the navigator. It returns null when there is no
     * navigator, when no fragment has that tag, or when the fragment is another type.
     */
    private fun getMap(): GeneralMapFragment? {
        return mapProvider?.getFragmentByTag(getClassTag(GeneralMapFragment::class)) as? GeneralMapFragment
    }

    /**
     * Clears existing markers before adding the pin, so repeated ready callbacks never stack pins.
     * Returns true only when the vehicle has a current location; the caller ignores the result.
     */
    private fun bookingCarFragment(map: GeneralMapFragment): Boolean {
        val location = config.bookingHolder.data.vehicle?.currentLocation?.toLocation()
        return if (location != null) {
            map.clearMarkers()
            map.addMarker(
                IconMarkerConfigUiM(
                    location = location,
                    icon = R.drawable.ic_mini_map_pin
                )
            )
            true
        } else {
            false
        }
    }

    /**
     * Works on the map found through getMap, not on the one passed to the ready callback, and
     * returns false when there is none. Old circles are cleared first, so only one zone circle is
     * ever shown.
     */
    private fun drawAccuracyCircle(center: Location, radiusMeters: Double): Boolean {
        val map = getMap()
        if (map == null) {
            return false
        }
        map.clearCircles()
        map.addCircle2(
            GeneralMapFragment.CircleConfig(
                radius = radiusMeters,
                center = center,
                strokeColor = getColor(R.color.colorAccent),
                fillColor = getColor(R.color.pale_accent_color)
            )
        )
        return true
    }

    /**
     * The returned callbacks draw only according to config.mapDisplayConfig; when it is null,
     * onMapReady2 neither draws nor moves the camera.
     */
    fun createMapCallback(): GeneralMapFragment.MapCallbacks {
        return object : GeneralMapFragment.MapCallbacks() {
            override fun onMapReady2(map: GeneralMapFragment) {
                config.mapDisplayConfig?.let { cfg ->
                    if (cfg.isCarPinEnabled) {
                        bookingCarFragment(map)
                    }

                    // Bounds exist only when the home zone is enabled and the parking information
                    // has a parkingArea; they come from the area's centre and radius.
                    var homeZoneBounds: List<Location>? = null
                    val vehicleLocation = config.bookingHolder.data.vehicle?.currentLocation?.toLocation()
                    val vehicleParking = config.bookingHolder.data.vehicle?.parkingInformation
                    val homezone = vehicleParking?.parkingArea
                    if (cfg.isHomeZoneEnabled && homezone != null) {
                        val center = homezone.let { Location(it.lat, it.lng) }
                        drawAccuracyCircle(center, homezone.radius)
                        homeZoneBounds =
                            CircleBounds.findBounds(center, homezone.radius)
                    }

                    // BOTH with a vehicle and a zone measures the vehicle's distance from the zone
                    // centre in metres. For example, with a radius of 500 and a distance of 620,
                    // the camera zooms to the vehicle alone. Within 500 it fits the zone bounds
                    // plus the vehicle, with padding 15. With only one of the two, it focuses on
                    // that one.
                    when (cfg.focusOn) {
                        MapFocus.BOTH -> {
                            if (homeZoneBounds != null && vehicleLocation != null) {
                                val bounds = homeZoneBounds.toMutableList()
                                bounds.add(vehicleLocation)
                                val homeZoneCenter = homezone!!.let { Location(it.lat, it.lng) }
                                // a vehicle outside the home zone is focused on its own
                                if (SphericalUtil.computeDistanceBetween(
                                        vehicleLocation.toLatLng(),
                                        homeZoneCenter.toLatLng()
                                    ) > homezone.radius
                                ) {
                                    map.zoomToLocation(vehicleLocation)
                                } else {
                                    map.zoomToWayPoints(bounds, padding = 15)
                                }
                            } else if (vehicleLocation != null) {
                                map.zoomToLocation(vehicleLocation)
                            } else if (homeZoneBounds != null) {
                                map.zoomToWayPoints(homeZoneBounds, padding = 15)
                            }
                        }
                        // Prefers the vehicle and falls back to the zone bounds when there is no
                        // vehicle location.
                        MapFocus.VEHICLE -> {
                            if (vehicleLocation != null) {
                                map.zoomToLocation(vehicleLocation)
                            } else if (homeZoneBounds != null) {
                                map.zoomToWayPoints(homeZoneBounds, padding = 15)
                            }
                        }
                        // Moves the camera only when bounds exist, so a disabled or missing home
                        // zone leaves the camera where it was.
                        MapFocus.HOME_ZONE -> {
                            if (homeZoneBounds != null) {
                                map.zoomToWayPoints(homeZoneBounds, padding = 15)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The tag is ignored, and the same listener serves every dialog. Only the "onBookingDeleted"
     * identifier acts on a positive click, and its cast requires the config's holder to be a
     * MiniBookingHolder.
     */
    override fun createListener(tag: String?): MiniInfoDialog.ButtonListener {
        return object : MiniInfoDialog.ButtonListener {
            override fun onPositiveClick(dialogFragment: MiniInfoDialog, identifier: String?) {
                when (identifier) {
                    "onBookingDeleted" -> {
                        listener?.onBookingDeleted((config.bookingHolder as BookingHolder.MiniBookingHolder).booking)
                    }
                }
            }
        }
    }

    /**
     * With no listener the fragment reports itself inactive.
     */
    override fun isActive(): Boolean {
        return listener?.isAvailable() ?: false
    }

    /**
     * The "onBookingDeleted" identifier is what routes this dialog's positive click to
     * onBookingDeleted in createListener.
     */
    fun showBookingDeletedDialog(miniBooking: MiniBooking) {
        MiniInfoDialog.show(
            MiniInfoDialog.Config(
                "onBookingDeleted",
                false,
                R.string.app_mini_booking_detail_label_cancelled, null,
                R.string.app_mini_booking_detail_label_message, null,
                R.string.generic_label_error_action,
                null
            ),
            this
        )
    }

    /**
     * errorMessage is a string resource id. No branch in createListener's listener matches
     * "onBookingFailed", so a positive click forwards nothing.
     */
    fun showBookingFailedDialog(errorMessage: Int) {
        MiniInfoDialog.show(
            MiniInfoDialog.Config(
                "onBookingFailed",
                false,
                R.string.generic_label_error_title, null,
                errorMessage, null,
                R.string.mmt_core_generic_text_ok,
                null
            ),
            this
        )
    }

    /**
     * Chooses the camera target in onMapReady2; it is written to the parcel by name.
     */
    enum class MapFocus {
        VEHICLE,
        HOME_ZONE,
        BOTH
    }

    /**
     * Every callback defaults to a no-op, so a host overrides only the ones it needs; isAvailable
     * from Availability drives back navigation and isActive.
     */
    abstract class NavListener : Availability {
        open fun onDriverListClicked(fragment: BookingDetailsFragment, vehicle: Vehicle) {}

        open fun onActionSelected(fragment: BookingDetailsFragment, action: DetailAction) {}

        open fun onReserveVehicleClicked(fragment: BookingDetailsFragment, vehicle: Vehicle) {}

        open fun onBookingDeleted(booking: MiniBooking) {}
    }

    /**
     * Preset item lists; the order in each list is the order of the rows on screen.
     */
    object DisplayItemLists {

        /**
         * For the owner's upcoming bookings: owner contact first, with the last vehicle message
         * and additional info.
         */
        val ownerUpcomingItems = listOf(
            DisplayItem.OWNER_DETAILS,
            DisplayItem.BOOKED_TIME,
            DisplayItem.CAR_LOCATION_AS_TEXT_ADDRESS,
            DisplayItem.CAR_LOCATION_MAP,
            DisplayItem.LICENSE_PLATE,
            DisplayItem.DRIVER_MESSAGE,
            DisplayItem.ADDITIONAL_INFO
        )

        /**
         * Adds parking location and usage rules to the owner view and leaves out the driver
         * message.
         */
        val ownerCarItems = listOf(
            DisplayItem.OWNER_DETAILS,
            DisplayItem.BOOKED_TIME,
            DisplayItem.CAR_LOCATION_AS_TEXT_ADDRESS,
            DisplayItem.PARKING_LOCATION,
            DisplayItem.CAR_LOCATION_MAP,
            DisplayItem.LICENSE_PLATE,
            DisplayItem.USAGE_RULES,
            DisplayItem.ADDITIONAL_INFO
        )

        val bookedItems = listOf(
            DisplayItem.BOOKED_TIME,
            DisplayItem.CAR_LOCATION_AS_TEXT_ADDRESS,
            DisplayItem.CAR_LOCATION_MAP
        )

        /**
         * Shows the original and the requested time ranges one above the other, followed by the
         * location rows.
         */
        val editTimeItems = listOf(
            DisplayItem.ORIGINAL_TIME,
            DisplayItem.EDIT_TIME,
            DisplayItem.CAR_LOCATION_AS_TEXT_ADDRESS,
            DisplayItem.CAR_LOCATION_MAP
        )

        val driverCarItems = listOf(
            DisplayItem.DRIVER_DETAILS,
            DisplayItem.BOOKED_TIME,
            DisplayItem.CAR_LOCATION_AS_TEXT_ADDRESS,
            DisplayItem.CAR_LOCATION_MAP,
            DisplayItem.LICENSE_PLATE,
            DisplayItem.USAGE_RULES,
            DisplayItem.DRIVER_MESSAGE
        )

        val driverItems = listOf(
            DisplayItem.DRIVER_DETAILS,
            DisplayItem.BOOKED_TIME,
            DisplayItem.CAR_LOCATION_AS_TEXT_ADDRESS,
            DisplayItem.CAR_LOCATION_MAP,
            DisplayItem.LICENSE_PLATE,
            DisplayItem.DRIVER_MESSAGE
        )

        /**
         * For past bookings: it shows actual time, distance, fuel and mileage, and reads the
         * message from the booking, not the vehicle.
         */
        val ownerPastItems = listOf(
            DisplayItem.OWNER_DETAILS,
            DisplayItem.BOOKED_TIME,
            DisplayItem.ACTUAL_TIME,
            DisplayItem.KM_DRIVEN,
            DisplayItem.START_END_FUEL,
            DisplayItem.START_END_MILEAGE,
            DisplayItem.LICENSE_PLATE,
            DisplayItem.DRIVER_MESSAGE_PAST_BOOKINGS
        )

        /**
         * The same as ownerPastItems except that it opens with the driver instead of the owner.
         */
        val driverPastItems = listOf(
            DisplayItem.DRIVER_DETAILS,
            DisplayItem.BOOKED_TIME,
            DisplayItem.ACTUAL_TIME,
            DisplayItem.KM_DRIVEN,
            DisplayItem.START_END_FUEL,
            DisplayItem.START_END_MILEAGE,
            DisplayItem.LICENSE_PLATE,
            DisplayItem.DRIVER_MESSAGE_PAST_BOOKINGS
        )
    }

    /**
     * Each constant has its own branch in bindBookingDetails. Config parcels store constants by
     * name and read them back with valueOf, so renaming one breaks reading parcels that use the
     * old name.
     */
    enum class DisplayItem {
        LICENSE_PLATE,

        BOOKED_TIME,
        ACTUAL_TIME,
        KM_DRIVEN,
        START_END_FUEL,
        START_END_MILEAGE,

        CAR_LOCATION_AS_TEXT_ADDRESS,
        PARKING_LOCATION,
        CAR_LOCATION_MAP,
        OWNER_DETAILS,
        DRIVER_DETAILS,

        DRIVER_MESSAGE,

        DRIVER_MESSAGE_PAST_BOOKINGS, // reads endBookingMessage from the booking instead of the vehicle

        USAGE_RULES,

        DRIVER_LIST,

        RESERVE_VEHICLE,

        ADDITIONAL_INFO,

        EDIT_TIME,

        ORIGINAL_TIME;
    }

    /**
     * data is derived in the constructor. Each subclass parcels only its source fields and
     * rebuilds data by running the constructor again on read. DetailsConfig writes the holder with
     * writeParcelable, so each subclass needs its own CREATOR.
     */
    sealed class BookingHolder(val data: BookingDetailsUim) :
        Parcelable {

        /**
         * Carries only a vehicle and a time range; most other BookingDetailsUim fields are null,
         * so stats-, customer- and edit-based rows drop out.
         */
        data class PartialBookingHolder(
            val vehicle: Vehicle,
            val startsAt: Date?,
            val endsAt: Date?
        ) : BookingHolder(BookingDetailsUim(null, null, null, null, null, null, startsAt, endsAt, null, null, null, vehicle, null, null, null, null, null, null, null, null)) {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The vehicle, startsAt and endsAt are written in this order; the creator must
                // read them in the same order. The flags are not passed on.
                vehicle.writeToParcel(parcel, 0)
                parcel.writeSerializable(startsAt)
                parcel.writeSerializable(endsAt)
            }

            override fun describeContents(): Int {
                return 0
            }

            private object PartialBookingHolderCreator : Parcelable.Creator<PartialBookingHolder> {
                /**
                 * Reads back in the written order; the nullable dates survive as null through
                 * readSerializable.
                 */
                override fun createFromParcel(parcel: Parcel): PartialBookingHolder {
                    return PartialBookingHolder(
                        Vehicle.CREATOR.createFromParcel(parcel) as Vehicle,
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                    )
                }

                override fun newArray(size: Int): Array<PartialBookingHolder?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PartialBookingHolder> = PartialBookingHolderCreator
            }
        }

        /**
         * Builds data through toBookingDetailsUim, which also receives the optional edit dates;
         * both dates default to null.
         */
        data class MiniBookingHolder(
            val booking: MiniBooking,
            val editStartDate: Date? = null,
            val ediEndDate: Date? = null
        ) : BookingHolder(BookingMappingsKt.toBookingDetailsUim(booking, editStartDate, ediEndDate)) {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The booking comes first, then the two edit dates, matching the order the creator
                // reads them in.
                booking.writeToParcel(parcel, 0)
                parcel.writeSerializable(editStartDate)
                parcel.writeSerializable(ediEndDate)
            }

            override fun describeContents(): Int {
                return 0
            }

            private object MiniBookingHolderCreator : Parcelable.Creator<MiniBookingHolder> {
                override fun createFromParcel(parcel: Parcel): MiniBookingHolder {
                    return MiniBookingHolder(
                        MiniBooking.CREATOR.createFromParcel(parcel),
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?
                    )
                }

                override fun newArray(size: Int): Array<MiniBookingHolder?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MiniBookingHolder> = MiniBookingHolderCreator
            }
        }
    }

    /**
     * All inputs of the fragment, passed in its arguments. Defaults: an empty instance name, back
     * navigation on, a hidden button, no menu and no map config.
     */
    data class DetailsConfig(
        val instanceName: String = "",
        val toolbarTitleResId: Int,
        val bookingHolder: BookingHolder,
        val displayItems: List<DisplayItem>,
        val supportsBackNavigation: Boolean = true,
        val buttonConfig: PrimaryButtonConfig = PrimaryButtonConfig(),
        val optionsMenuActions: List<DetailAction> = emptyList(),
        val mapDisplayConfig: MapDisplayConfig? = null
    ) : Parcelable {
        /**
         * Each list is written as its size followed by its entries; display items go in as enum
         * names. The map config is preceded by a 1 or 0 presence marker.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(instanceName)
            parcel.writeInt(toolbarTitleResId)
            // writeParcelable records the holder's class so the reader can find the matching
            // subclass CREATOR.
            parcel.writeParcelable(bookingHolder, flags)
            parcel.writeInt(displayItems.size)
            displayItems.forEach {
                parcel.writeString(it.name)
            }
            parcel.writeInt(if (supportsBackNavigation) 1 else 0)
            buttonConfig.writeToParcel(parcel, 0)

            parcel.writeInt(optionsMenuActions.size)
            optionsMenuActions.forEach { action ->
                parcel.writeParcelable(action, flags)
            }

            val mdc = mapDisplayConfig
            if (mdc != null) {
                parcel.writeInt(1)
                mdc.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        private object DetailsConfigCreator : Parcelable.Creator<DetailsConfig> {
            override fun createFromParcel(parcel: Parcel): DetailsConfig {
                // Reads in exactly the order writeToParcel wrote. A missing holder or menu action
                // fails through requireNotNull with IllegalArgumentException; an unknown item name
                // fails in valueOf.
                val instanceName = parcel.readString()!!
                val toolbarTitleResId = parcel.readInt()
                val bookingHolder = requireNotNull(
                    parcel.readParcelable<BookingHolder>(
                        DetailsConfig::class.java.classLoader
                    )
                )
                val displayItems = mutableListOf<DisplayItem>()
                parcel.readInt().let { size ->
                    repeat(size) {
                        val name = requireNotNull(parcel.readString())
                        displayItems.add(DisplayItem.valueOf(name))
                    }
                }
                // Any non-zero int is read as true, matching the 1 written for true.
                val supportsBackNavigation = parcel.readInt() != 0
                val buttonConfig = PrimaryButtonConfig.CREATOR.createFromParcel(parcel)

                val optionsMenuActions = mutableListOf<DetailAction>()
                parcel.readInt().let { size ->
                    repeat(size) {
                        val action = requireNotNull(
                            parcel.readParcelable<DetailAction>(
                                DetailsConfig::class.java.classLoader
                            )
                        )
                        optionsMenuActions.add(action)
                    }
                }

                // The presence marker decides whether a MapDisplayConfig follows; 0 means null.
                val mapDisplayConfigExists = parcel.readInt() != 0
                val mapDisplayConfig = if (mapDisplayConfigExists) {
                    MapDisplayConfig.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }

                return DetailsConfig(
                    instanceName = instanceName,
                    toolbarTitleResId = toolbarTitleResId,
                    bookingHolder = bookingHolder,
                    displayItems = displayItems,
                    supportsBackNavigation = supportsBackNavigation,
                    buttonConfig = buttonConfig,
                    optionsMenuActions = optionsMenuActions,
                    mapDisplayConfig = mapDisplayConfig
                )
            }

            override fun newArray(size: Int): Array<DetailsConfig?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DetailsConfig> = DetailsConfigCreator
        }
    }

    /**
     * Defaults to a hidden but enabled button carrying AccessAction and the access title.
     */
    data class PrimaryButtonConfig(
        val titleResId: Int = R.string.app_mini_vehicle_detail_button_access,
        val isVisible: Boolean = false,
        val isEnabled: Boolean = true,
        val action: DetailAction = DetailAction.AccessAction
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Booleans are written as 1 or 0 and read back as non-zero checks; the field order
            // here must match the creator.
            parcel.writeInt(titleResId)
            parcel.writeInt(if (isVisible) 1 else 0)
            parcel.writeInt(if (isEnabled) 1 else 0)
            parcel.writeParcelable(action, flags)
        }

        private object PrimaryButtonConfigCreator : Parcelable.Creator<PrimaryButtonConfig> {
            override fun createFromParcel(parcel: Parcel): PrimaryButtonConfig {
                // Named arguments are evaluated in their written order, so the reads follow the
                // same sequence writeToParcel used.
                return PrimaryButtonConfig(
                    titleResId = parcel.readInt(),
                    isVisible = parcel.readInt() != 0,
                    isEnabled = parcel.readInt() != 0,
                    action = requireNotNull(parcel.readParcelable(PrimaryButtonConfig::class.java.classLoader))
                )
            }

            override fun newArray(size: Int): Array<PrimaryButtonConfig?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PrimaryButtonConfig> = PrimaryButtonConfigCreator
        }
    }

    /**
     * Defaults to no pin, no home zone and BOTH; with the zone off, BOTH can only focus on the
     * vehicle.
     */
    data class MapDisplayConfig(
        val isCarPinEnabled: Boolean = false,
        val isHomeZoneEnabled: Boolean = false,
        val focusOn: MapFocus = MapFocus.BOTH
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isCarPinEnabled) 1 else 0)
            parcel.writeInt(if (isHomeZoneEnabled) 1 else 0)
            // The focus is written by enum name and read back with valueOf, which throws for an
            // unknown name.
            parcel.writeString(focusOn.name)
        }

        private object MapDisplayConfigCreator : Parcelable.Creator<MapDisplayConfig> {
            override fun createFromParcel(parcel: Parcel): MapDisplayConfig {
                return MapDisplayConfig(
                    isCarPinEnabled = parcel.readInt() != 0,
                    isHomeZoneEnabled = parcel.readInt() != 0,
                    focusOn = MapFocus.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<MapDisplayConfig?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MapDisplayConfig> = MapDisplayConfigCreator
        }
    }

    /**
     * Each action is a singleton. It writes a marker of 1, and its creator returns the same object
     * for any non-zero marker and null otherwise. Because reading yields the same instance, == and
     * contains checks on config still hold after parcelling.
     */
    sealed class DetailAction : Parcelable {
        object CancelAction : DetailAction() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            class CancelActionCreator : Parcelable.Creator<CancelAction?> {
                override fun createFromParcel(parcel: Parcel): CancelAction? {
                    // A zero marker gives null, which DetailsConfig's reader turns into an
                    // IllegalArgumentException through requireNotNull.
                    return if (parcel.readInt() != 0) CancelAction else null
                }

                override fun newArray(size: Int): Array<CancelAction?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<CancelAction?> = CancelActionCreator()
        }

        object EditAction : DetailAction() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            class EditActionCreator : Parcelable.Creator<EditAction?> {
                override fun createFromParcel(parcel: Parcel): EditAction? {
                    return if (parcel.readInt() != 0) EditAction else null
                }

                override fun newArray(size: Int): Array<EditAction?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<EditAction?> = EditActionCreator()
        }

        object AccessAction : DetailAction() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            class AccessActionCreator : Parcelable.Creator<AccessAction?> {
                override fun createFromParcel(parcel: Parcel): AccessAction? {
                    return if (parcel.readInt() != 0) AccessAction else null
                }

                override fun newArray(size: Int): Array<AccessAction?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<AccessAction?> = AccessActionCreator()
        }

        object ContactAction : DetailAction() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            class ContactActionCreator : Parcelable.Creator<ContactAction?> {
                override fun createFromParcel(parcel: Parcel): ContactAction? {
                    return if (parcel.readInt() != 0) ContactAction else null
                }

                override fun newArray(size: Int): Array<ContactAction?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<ContactAction?> = ContactActionCreator()
        }
    }

    /**
     * Each view is found on first access by the initializer passed to lazy and then kept; a new
     * ViewStore per view means no view outlives its hierarchy.
     */
    private class ViewStore(view: View) {
        val toolbar: MaterialToolbar by lazy(ToolbarLookup(view))
        val image: ImageView by lazy(CarImageLookup(view))
        val nameText: TextView by lazy(CarNameLookup(view))
        val recycler: RecyclerView by lazy(RecyclerLookup(view))
        val button: MaterialButton by lazy(DetailsButtonLookup(view))
        val container: View by lazy(ListContainerLookup(view))
        val loadingIndicator: MiniCircularLoadingIndicator by lazy(LoadingIndicatorLookup(view))
    }

    companion object {
        /**
         * The logging tag comes from the class itself, so it follows any rename.
         */
        private val TAG = getClassTag(BookingDetailsFragment::class)

        /**
         * The key must match the one newInstance uses. A null bundle or a missing entry throws
         * IllegalArgumentException.
         */
        fun configFrom(bundle: Bundle?): DetailsConfig {
            return bundle?.getParcelable("booking_details_fragment:arg_config")
                ?: throw IllegalArgumentException("Mini Throw if null. ")
        }

        /**
         * Besides the config, back-navigation support is stored as its own Boolean entry under a
         * separate key.
         */
        fun newInstance(config: DetailsConfig) = BookingDetailsFragment().apply {
            // add config to bundle
            arguments = BundleBuilder.build(
                "booking_details_fragment:arg_config" to config,
                "arg::MiniFragmentSupportsBackNavigation" to config.supportsBackNavigation
            )
        }
    }
}
