/*
 * Shows the details of one vehicle: a header with image, name, plate, mileage and fuel, a
 * configurable list of rows, an optional embedded map and an optional primary action button. The
 * factory parcels a DetailsConfig into the arguments, and onCreate reads it back, so config must
 * exist before onViewCreated builds the views. onViewCreated wires the views and observers and
 * asks the view model to fill the location address. Each vehicleDetails emission drives
 * populateDetails, which turns the configured display items into adapter rows. The map row lazily
 * embeds a GeneralMapFragment; createMapCallback draws on it and moves its camera, and user
 * actions leave through NavigationCallbacks.
 */
package sysalio.techonly.sdk.booking3

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.details.DetailsAdapter
import sysalio.techonly.sdk.details.DetailsItem.MapItem
import sysalio.techonly.sdk.details.DetailsItem.MultiLineItem
import sysalio.techonly.sdk.details.DetailsItem.SingleLineItem
import sysalio.techonly.sdk.helpers.dialPhoneNumber
import sysalio.techonly.sdk.helpers.getClassTag
import sysalio.techonly.sdk.helpers.getColor
import sysalio.techonly.sdk.helpers.hide
import sysalio.techonly.sdk.helpers.openMapsNavigation
import sysalio.techonly.sdk.helpers.openSms
import sysalio.techonly.sdk.helpers.show
import sysalio.techonly.sdk.map2.GeneralMapFragment
import sysalio.techonly.sdk.map2.GeneralMapFragment.MapCallbacks
import sysalio.techonly.sdk.map2.GeneralMapFragment.MapConfig
import sysalio.techonly.sdk.map2.GeneralMapFragment.MapSettings
import sysalio.techonly.sdk.mh.Logger
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.FragmentNavigator
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.vehicleui.CircleBounds
import sysalio.techonly.sdk.vehicleui.VehicleViewKt.hasFuelRemainingInfo
import sysalio.techonly.sdk.vehicleui.loadImage
import sysalio.techonly.sdk.vehicleui.VehicleViewKt.remainingFuelInfo
import sysalio.techonly.sdk.vehicleui.VehicleViewKt.setFuelImage
import sysalio.techonly.sdk.vehicleui.VehicleViewKt.setMileageRemaining
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.maps.android.SphericalUtil
import com.garvevik.minisharing.businesslayer.model.MiniBooking
import com.garvevik.minisharing.businesslayer.model.MiniLocation
import com.garvevik.minisharing.businesslayer.model.Vehicle
import com.garvevik.minisharing.businesslayer.model.toLocation
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.garvevik.mtools.map.businesslayer.model.Location
import com.garvevik.mtools.map.businesslayer.model.toLatLng
import com.garvevik.mtools.map.ui.generalmap.model.IconMarkerConfigUiM
import com.squareup.picasso.Picasso
import java.util.Date
import kotlin.reflect.KClass

/**
 * The generic arguments bind the base fragment's view model type to VehicleLocationViewModel and
 * its listener type to NavigationCallbacks, which is what createListener returns.
 */
class VehicleDetailsFragment :
        BaseMiniFragment<VehicleLocationViewModel, VehicleDetailsFragment.NavigationCallbacks>() {

    /**
     * Must be assigned before onViewCreated, because the DetailsAdapter is built with it there;
     * reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var picasso: Picasso

    /**
     * Every holder exposes a BookingDetails through details, and the rest of the fragment reads
     * only that; each subclass parcels just its own constructor values and rebuilds details when
     * it is recreated.
     */
    sealed class VehicleDataHolder(val details: BookingDetails) : Parcelable {
        /**
         * Only the vehicle and the two dates reach BookingDetails; every other constructor
         * position is passed as null, so rows that depend on booking data see nothing from this
         * holder.
         */
        data class PartialVehicleDataHolder(
                val vehicle: Vehicle,
                val startsAt: Date? = null,
                val endsAt: Date? = null
        ) : VehicleDataHolder(
                BookingDetails(
                        null, null, null, null, null, null, startsAt, endsAt, null,
                        null, null, vehicle, null, null, null, null, null,
                        null
                )
        ) {
            /**
             * Writes the vehicle, then startsAt, then endsAt; createFromParcel reads in exactly
             * this order, so both must change together.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                vehicle.writeToParcel(dest, 0)
                dest.writeSerializable(startsAt)
                dest.writeSerializable(endsAt)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<PartialVehicleDataHolder> {
                override fun createFromParcel(parcel: Parcel): PartialVehicleDataHolder {
                    // A null date written with writeSerializable reads back as null, which the
                    // Date? casts accept.
                    return PartialVehicleDataHolder(
                            vehicle = Vehicle.CREATOR.createFromParcel(parcel) as Vehicle,
                            startsAt = parcel.readSerializable() as Date?,
                            endsAt = parcel.readSerializable() as Date?
                    )
                }

                override fun newArray(size: Int): Array<PartialVehicleDataHolder?> = arrayOfNulls(size)
            }
        }

        /**
         * details is derived from the booking by VehicleDetailsMapper at construction, and only
         * the booking is parceled, so details is recomputed whenever the holder is unparceled.
         */
        data class FullVehicleDataHolder(val booking: MiniBooking) : VehicleDataHolder(VehicleDetailsMapper.toVehicleDetails(booking)) {

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The booking's own parcel layout is the whole layout of this holder.
                booking.writeToParcel(dest, 0)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<FullVehicleDataHolder> {
                override fun createFromParcel(parcel: Parcel): FullVehicleDataHolder {
                    return FullVehicleDataHolder(
                            booking = MiniBooking.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<FullVehicleDataHolder?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Every callback defaults to a no-op, so a host overrides only what it handles; the
     * Availability side supplies isAvailable, which isActive and the toolbar back handler call.
     */
    abstract class NavigationCallbacks : Availability {
        open fun onCarDetailsClicked(fragment: VehicleDetailsFragment, vehicle: Vehicle) {}
        /**
         * Receives config.buttonConfig.action from the primary button and
         * ParcelableState.InactiveState.INSTANCE from the reserve row.
         */
        open fun onActionClicked(
                fragment: VehicleDetailsFragment,
                action: ParcelableState,
                vehicle: Vehicle
        ) { }

        open fun onDriverListClicked(fragment: VehicleDetailsFragment, vehicle: Vehicle) {}
    }

    /**
     * Preset display lists; populateDetails keeps list order, so the order here is the on-screen
     * row order.
     */
    object DisplayItemSets {
        val reducedDisplayItems: List<DisplayItem> = listOf(
                DisplayItem.CAR_LOCATION,
                DisplayItem.CAR_PARKING_MAP,
                DisplayItem.OWNER_DETAILS,
                DisplayItem.USAGE_RULES
        )

        val fullDisplayItems: List<DisplayItem> = listOf(
                DisplayItem.CAR_LOCATION,
                DisplayItem.PARKING_LOCATION,
                DisplayItem.CAR_PARKING_MAP,
                DisplayItem.DRIVER_DETAILS,
                DisplayItem.END_BOOKING_MESSAGE,
                DisplayItem.USAGE_RULES,
                DisplayItem.CAR_DETAILS,
                DisplayItem.DRIVER_LIST,
                DisplayItem.RESERVE_VEHICLE_AS_OWNER
        )
    }

    /**
     * Built in onViewCreated; every setup step after that reads views through it.
     */
    private lateinit var viewStore: ViewStore
    /**
     * Set in onCreate from the arguments and never reassigned afterwards.
     */
    private lateinit var config: DetailsConfig
    private lateinit var detailsAdapter: DetailsAdapter

    /**
     * Created on the first initMap call and reused for later lookups and map display.
     */
    private var mapManager: FragmentNavigator? = null

    /**
     * All inputs of the fragment in one Parcelable that travels inside the arguments bundle.
     */
    data class DetailsConfig(
            val instanceName: String = "",
            val toolbarTitleResId: Int,
            val vehicleDataHolder: VehicleDataHolder,
            val displayItems: List<DisplayItem>,
            val vehicleDetailsDisplayConfig: VehicleDetailsDisplayConfig = VehicleDetailsDisplayConfig(),
            val supportsBackNavigation: Boolean = true,
            val buttonConfig: PrimaryButtonConfig = PrimaryButtonConfig(),
            val mapDisplayConfig: MapDisplayConfig? = null
    ) : Parcelable {
        /**
         * Layout: name, title id, holder, item count with item names, header toggles, back flag as
         * 1/0, button config, then a 1/0 presence marker followed by the map config only when it
         * is present.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(instanceName)
                writeInt(toolbarTitleResId)
                writeParcelable(vehicleDataHolder, flags)
                // Items are stored as their enum names; for example reducedDisplayItems writes 4
                // followed by "CAR_LOCATION" and three more names, so renaming a constant makes
                // valueOf throw IllegalArgumentException when an older parcel is read.
                writeInt(displayItems.size)
                displayItems.forEach { dest.writeString(it.name) }
                vehicleDetailsDisplayConfig.writeToParcel(dest, 0)
                writeInt(if (supportsBackNavigation) 1 else 0)
                buttonConfig.writeToParcel(dest, 0)
                // let returns Unit, which is non-null, after writing the marker and the config, so
                // the elvis branch writes the 0 marker only when mapDisplayConfig is null.
                mapDisplayConfig?.let {
                    writeInt(1)
                    it.writeToParcel(dest, 0)
                } ?: writeInt(0)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<DetailsConfig> {
            override fun createFromParcel(parcel: Parcel): DetailsConfig {
                // The writer always writes instanceName, which defaults to an empty string, so a
                // parcel from writeToParcel never yields null here.
                val instanceName = parcel.readString()!!
                val toolbarTitleResId = parcel.readInt()
                // Parcel resolves the concrete holder class from its written name and builds it
                // through that subclass's CREATOR companion, using this class loader.
                val vehicleDataHolder = parcel.readParcelable<VehicleDataHolder>(DetailsConfig::class.java.classLoader)!!
                val displayItemSize = parcel.readInt()
                // Capacity is preset to the written count, and the loop reads exactly that many
                // names.
                val listOfDisplayItems = ArrayList<DisplayItem>(displayItemSize).apply {
                    for (i in 0 until displayItemSize) {
                        add(DisplayItem.valueOf(parcel.readString()!!))
                    }
                }

                val vehicleDetailsDisplayConfig = VehicleDetailsDisplayConfig.createFromParcel(parcel)
                // Any nonzero int decodes as true, matching the 1/0 written above.
                val supportsBackNavigation = (parcel.readInt() != 0)
                val buttonConfig = PrimaryButtonConfig.createFromParcel(parcel)

                // A 0 marker means no map config bytes follow, so nothing else is read for it.
                val hasMapDisplayConfig = parcel.readInt()
                val mapDisplayConfig = if (hasMapDisplayConfig != 0) MapDisplayConfig.createFromParcel(parcel) else null

                return DetailsConfig(
                        instanceName,
                        toolbarTitleResId,
                        vehicleDataHolder,
                        listOfDisplayItems,
                        vehicleDetailsDisplayConfig,
                        supportsBackNavigation,
                        buttonConfig,
                        mapDisplayConfig
                )
            }

            override fun newArray(size: Int): Array<DetailsConfig?> = arrayOfNulls(size)
        }
    }

    /**
     * Toggles for the three header fields handled in populateDetails; each boolean travels as a
     * 1/0 int.
     */
    data class VehicleDetailsDisplayConfig(
            val licensePlateEnabled: Boolean = true,
            val fuelLevelEnabled: Boolean = true,
            val mileageEnabled: Boolean = true
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(if (licensePlateEnabled) 1 else 0)
                writeInt(if (fuelLevelEnabled) 1 else 0)
                writeInt(if (mileageEnabled) 1 else 0)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<VehicleDetailsDisplayConfig> {
            override fun createFromParcel(parcel: Parcel): VehicleDetailsDisplayConfig {
                return VehicleDetailsDisplayConfig(
                        licensePlateEnabled = (parcel.readInt() != 0),
                        fuelLevelEnabled = (parcel.readInt() != 0),
                        mileageEnabled = (parcel.readInt() != 0)
                )
            }

            override fun newArray(size: Int): Array<VehicleDetailsDisplayConfig?> = arrayOfNulls(size)
        }
    }

    /**
     * Controls what onMapReady2 draws and where it points the camera; focusOn travels by enum
     * name.
     */
    data class MapDisplayConfig(
            val isCarPinEnabled: Boolean = false,
            val isHomeZoneEnabled: Boolean = false,
            val focusOn: MapFocus = MapFocus.BOTH
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(if (isCarPinEnabled) 1 else 0)
                writeInt(if (isHomeZoneEnabled) 1 else 0)
                // Read back with MapFocus.valueOf, so a renamed constant fails on restore.
                writeString(focusOn.name)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<MapDisplayConfig> {
            override fun createFromParcel(parcel: Parcel): MapDisplayConfig {
                return MapDisplayConfig(
                        isCarPinEnabled = (parcel.readInt() != 0),
                        isHomeZoneEnabled = (parcel.readInt() != 0),
                        focusOn = MapFocus.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<MapDisplayConfig?> = arrayOfNulls(size)
        }
    }

    /**
     * Hidden by default; setupPrimaryButton shows it only when isVisible is true.
     */
    data class PrimaryButtonConfig(
            val titleResId: Int = com.sysalio.minisharing.R.string.app_mini_vehicle_detail_button_access,
            val isVisible: Boolean = false,
            val isEnabled: Boolean = true,
            val action: ParcelableState = ParcelableState.ActiveState.INSTANCE
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(titleResId)
                writeInt(if (isVisible) 1 else 0)
                writeInt(if (isEnabled) 1 else 0)
                // The action's concrete class is written by name, and createFromParcel restores it
                // with this class's loader.
                writeParcelable(action, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<PrimaryButtonConfig> {
            override fun createFromParcel(parcel: Parcel): PrimaryButtonConfig {
                return PrimaryButtonConfig(
                        titleResId = parcel.readInt(),
                        isVisible = (parcel.readInt() != 0),
                        isEnabled = (parcel.readInt() != 0),
                        action = parcel.readParcelable<ParcelableState>(PrimaryButtonConfig::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<PrimaryButtonConfig?> = arrayOfNulls(size)
        }
    }

    /**
     * Selects the camera target in onMapReady2 when both a car location and a home zone may exist.
     */
    enum class MapFocus {
        VEHICLE,
        HOME_ZONE,
        BOTH
    }

    /**
     * Each constant maps to one branch of the exhaustive when in populateDetails, so adding a
     * constant requires a new branch there.
     */
    enum class DisplayItem {
        CAR_LOCATION,
        PARKING_LOCATION,
        CAR_PARKING_MAP,
        OWNER_DETAILS,
        DRIVER_DETAILS,
        END_BOOKING_MESSAGE,
        USAGE_RULES,
        CAR_DETAILS,
        DRIVER_LIST,
        RESERVE_VEHICLE_AS_OWNER
    }

    companion object Factory {
        private val TAG = VehicleDetailsFragment::class.getClassTag()

        /**
         * Throws when the bundle is null or lacks the config key, so the fragment cannot start
         * without arguments created by newInstance.
         */
        fun readConfig(bundle: Bundle?): DetailsConfig =
                bundle?.getParcelable<DetailsConfig>(KEY_ARG_CONFIG)
                        ?: throw IllegalArgumentException("Mini Throw if null. ")

        private const val KEY_ARG_CONFIG = "booking_details_fragment:arg_config"

        /**
         * Stores supportsBackNavigation a second time under its own key, next to the parceled
         * config.
         */
        fun newInstance(config: DetailsConfig): VehicleDetailsFragment {
            return VehicleDetailsFragment().apply {
                arguments = bundleOf(
                        KEY_ARG_CONFIG to config,
                        "arg::MiniFragmentSupportsBackNavigation" to config.supportsBackNavigation
                )
            }
        }
    }

    /**
     * Builds the map callback; all drawing and camera work waits for onMapReady2, so it runs only
     * once the map exists.
     */
    fun createMapCallback(): MapCallbacks = object : MapCallbacks() {
        override fun onMapReady2(map: GeneralMapFragment) {
            // Without a map display config nothing is drawn and the camera is left where it is.
            val mapDisplayConfig = config.mapDisplayConfig ?: return

            // Draw Car Pin
            if (mapDisplayConfig.isCarPinEnabled) {
                drawCarPin(map)
            }

            // Draw home zone
            val currentLocation = config.vehicleDataHolder.details.vehicle.currentLocation?.toLocation()
            // The parking area supplies the home zone centre and radius.
            val parking = config.vehicleDataHolder.details.vehicle.parkingInformation?.parkingArea

            // The zone is used only when it is enabled and a parking area exists; the bounds are
            // computed even if drawParkingCircle finds no map and returns false.
            val homeZoneBounds: List<Location>? = if (mapDisplayConfig.isHomeZoneEnabled && parking != null) {
                val centerOfHomeZone = Location(parking.lat, parking.lng)
                // Draws through getMap() rather than the map parameter, so it depends on the
                // fragment already being registered with mapManager.
                drawParkingCircle(centerOfHomeZone, parking.radius)
                CircleBounds.findBounds(centerOfHomeZone, parking.radius)
            } else {
                null
            }

            // Focus Map
            when (mapDisplayConfig.focusOn) {
                // Zooms to the car when its location is known, otherwise fits the zone bounds, and
                // otherwise leaves the camera alone.
                MapFocus.VEHICLE -> {
                    if (currentLocation != null) {
                        map.zoomToLocation(currentLocation)
                    } else if (homeZoneBounds != null) {
                        map.zoomToWayPoints(homeZoneBounds, padding = 15)
                    }
                }

                MapFocus.HOME_ZONE -> {
                    // With no zone, HOME_ZONE leaves the camera unchanged even when the car
                    // location is known.
                    homeZoneBounds?.let {
                        map.zoomToWayPoints(it, padding = 15)
                    }
                }

                MapFocus.BOTH -> {
                    // With both present, the camera either fits the zone plus the car or, when the
                    // car is outside the zone, centres on the car alone.
                    if (homeZoneBounds != null && currentLocation != null) {
                        val listOfLocations = homeZoneBounds.toMutableList().apply {
                            // Always show the car, even if it's outside of the zone
                            add(currentLocation)
                        }

                        // parking is non-null here because homeZoneBounds is only built when
                        // parking exists; the distance from SphericalUtil is in metres. For
                        // example, with radius 500, a car 620 away counts as outside, while one
                        // 300 away is inside.
                        val isOutside = SphericalUtil.computeDistanceBetween(
                                currentLocation.toLatLng(),
                                Location(parking!!.lat, parking.lng).toLatLng()
                        ) > parking.radius

                        if (isOutside) {
                            // Outside the zone only the car is framed, so a far-away car does not
                            // force a zoom-out to cover both.
                            map.zoomToLocation(currentLocation)
                        } else {
                            // Inside the zone the bounds plus the car are fitted with padding 15.
                            map.zoomToWayPoints(listOfLocations, padding = 15)
                        }
                    } else if (currentLocation != null) {
                        map.zoomToLocation(currentLocation)
                    } else if (homeZoneBounds != null) {
                        map.zoomToWayPoints(homeZoneBounds, padding = 15)
                    }
                }
            }
        }
    }

    /**
     * Order matters: viewStore must exist before any setup step, the adapter before it is
     * attached, and the observers before the view model is asked to load, so the result reaches
     * populateDetails.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewStore = ViewStore(view)
        detailsAdapter = DetailsAdapter(picasso)
        setupToolbar()
        setupPrimaryButton()
        setupDetailsList()
        observeLiveData()

        // Loads from the holder given at creation; later holders come in through
        // updateVehicleHolder.
        viewModel.fillVehicleLocationAddress(config.vehicleDataHolder)
    }

    /**
     * Applies visibility, enabled state and title from the config; the click listener is attached
     * even when the button is hidden.
     */
    private fun setupPrimaryButton() {
        if (config.buttonConfig.isVisible) {
            viewStore.button.show()
            viewStore.button.isEnabled = config.buttonConfig.isEnabled
            viewStore.button.setText(config.buttonConfig.titleResId)
        } else {
            viewStore.button.hide()
        }

        viewStore.button.setOnClickListener {
            // Sends the configured action together with the vehicle from the original config
            // holder.
            listener?.onActionClicked(this, config.buttonConfig.action, config.vehicleDataHolder.details.vehicle)
        }
    }

    private fun setupDetailsList() {
        viewStore.recycler.adapter = detailsAdapter
    }

    /**
     * Passed to MapItem as a callback taking the container id; the navigator is created once, and
     * the map is added only when none is found by tag, so repeated row binds do not stack maps.
     */
    private fun initMap(mapContainerId: Int) {
        if (mapManager == null) {
            // The cast throws ClassCastException when the host activity is not an
            // AppCompatActivity.
            mapManager = FragmentNavigator((activity as AppCompatActivity), childFragmentManager, mapContainerId)
        }

        if (getMap() == null) {
            showMap()
        }
    }

    /**
     * Returns null when there is no navigator yet or when no fragment is registered under the
     * map's class tag.
     */
    private fun getMap(): GeneralMapFragment? =
            mapManager?.getFragmentByTag(GeneralMapFragment::class.getClassTag()) as GeneralMapFragment?

    private fun populateDetails(holder: VehicleDataHolder) {
        // Runs on every vehicleDetails emission and rebuilds the header and the full row list from
        // the given holder.
        val details = holder.details
        val vehicle = details.vehicle
        // Reads the lateinit property into a local once for the whole method.
        val config = config
        // Placeholder text for values the vehicle does not provide.
        val unavailable = getString(com.sysalio.minisharing.R.string.app_mini_general_label_unavailable)

        viewStore.carImage.loadImage(vehicle.imageUrl, com.sysalio.minisharing.R.drawable.ic_car_placeholder)

        viewStore.carName.text = vehicle.vehicleDescription

        if (config.vehicleDetailsDisplayConfig.licensePlateEnabled) {
            viewStore.plateNumber.show()
            // A missing plate shows the placeholder instead of hiding the field.
            viewStore.plateNumber.text = vehicle.licensePlate ?: unavailable
        } else {
            viewStore.plateNumber.hide()
        }

        // Mileage is hidden when it is disabled or when the vehicle has no mileageRemaining value.
        if (config.vehicleDetailsDisplayConfig.mileageEnabled
                && vehicle.mileageRemaining != null) {
            viewStore.mileageRemaining.show()
            setMileageRemaining(viewStore.mileageRemaining, vehicle)
        } else {
            viewStore.mileageRemaining.hide()
        }

        // The whole fuel group, image and text, shows only when it is enabled and the vehicle has
        // fuel info.
        if (config.vehicleDetailsDisplayConfig.fuelLevelEnabled
                && hasFuelRemainingInfo(vehicle)) {
            viewStore.fuelLevelGroup.show()
            viewStore.fuelLevelText.text = remainingFuelInfo(vehicle)
            setFuelImage(viewStore.fuelLevelImage, vehicle)
        } else {
            viewStore.fuelLevelGroup.hide()
        }

        // Branches that return null drop their row, and the remaining rows keep displayItems
        // order. For example, a vehicle without usage rules and with no owner user turns
        // reducedDisplayItems into two rows.
        val items = config.displayItems
                .mapNotNull { displayItem ->
                    when (displayItem) {
                        // This item always yields a row: with a location it shows the address and
                        // opens map navigation on tap; without one it shows the placeholder and
                        // has no action.
                        DisplayItem.CAR_LOCATION -> if (vehicle.currentLocation != null) {
                            MultiLineItem(
                                    com.sysalio.minisharing.R.drawable.ic_pickup, null,
                                    com.sysalio.minisharing.R.drawable.ic_map, null,
                                    getString(com.sysalio.minisharing.R.string.app_mini_vehicle_detail_label_car_location),
                                    vehicle.currentLocation?.address?.getFullAddress() ?: unavailable,
                                    {
                                        requireContext().openMapsNavigation(
                                                vehicle.currentLocation!!.lat,
                                                vehicle.currentLocation!!.lng
                                        )
                                    }, null
                            )
                        } else {
                            MultiLineItem(
                                    com.sysalio.minisharing.R.drawable.ic_pickup, null, null, null,
                                    getString(com.sysalio.minisharing.R.string.app_mini_vehicle_detail_label_car_location),
                                    unavailable, null, null
                            )
                        }
                        // Always present; tapping forwards to onCarDetailsClicked.
                        DisplayItem.CAR_DETAILS -> {
                            SingleLineItem(
                                    com.sysalio.minisharing.R.drawable.ic_wheel,
                                    com.sysalio.minisharing.R.drawable.ic_arrow_forword,
                                    getString(com.sysalio.minisharing.R.string.app_mini_vehicle_detail_button_detail),
                                    { listener?.onCarDetailsClicked(this@VehicleDetailsFragment, vehicle) }
                            )
                        }
                        DisplayItem.END_BOOKING_MESSAGE -> {
                            // The row appears only when the vehicle carries an end-of-booking
                            // message.
                            vehicle.endBookingMessage?.let {
                                MultiLineItem(
                                        com.sysalio.minisharing.R.drawable.ic_chat, null, null, null,
                                        getString(com.sysalio.minisharing.R.string.app_mini_vehicle_detail_label_last_message),
                                        vehicle.endBookingMessage, null, null
                                )
                            }
                        }
                        // The text falls back from the parking street to detailedParkingLot and
                        // then to an empty string.
                        DisplayItem.PARKING_LOCATION -> if (vehicle.parkingInformation != null) {
                            MultiLineItem(
                                    com.sysalio.minisharing.R.drawable.app_mini_icon_parking, null, null, null,
                                    getString(com.sysalio.minisharing.R.string.app_mini_booking_detail_label_parking_lot),
                                    vehicle.parkingInformation?.street
                                            ?: vehicle.detailedParkingLot ?: "", null, null
                            )
                        } else {
                            null
                        }
                        // The map row appears when the car has a location or, failing that, the
                        // parking area exists; the MiniLocation only serves as that non-null
                        // check, and MapItem receives initMap.
                        DisplayItem.CAR_PARKING_MAP -> (vehicle.currentLocation
                                ?: vehicle.parkingInformation?.parkingArea?.let {
                                    MiniLocation(it.lat, it.lng, null)
                                })
                                ?.let { MapItem(::initMap) }
                        // The row exists only when the owner has a user; a missing phone number
                        // becomes an empty string, which is passed to both the SMS and the dial
                        // actions.
                        DisplayItem.OWNER_DETAILS -> vehicle.owner?.user?.let { owner ->
                            val phone = owner.phoneNumber ?: ""
                            MultiLineItem(
                                    com.sysalio.minisharing.R.drawable.app_mini_ic_account,
                                    vehicle.owner?.user?.imageUrl,
                                    com.sysalio.minisharing.R.drawable.ic_chat,
                                    com.sysalio.minisharing.R.drawable.ic_call,
                                    getString(com.sysalio.minisharing.R.string.app_mini_booking_detail_label_owner),
                                    vehicle.owner?.user?.email,
                                    { requireContext().openSms(phone) },
                                    { requireContext().dialPhoneNumber(phone) }
                            )
                        }
                        // The row is dropped only when both the booking customer and the vehicle's
                        // current driver are missing.
                        DisplayItem.DRIVER_DETAILS -> if (details.customer == null && vehicle.currentDriver == null) {
                            null
                        } else {
                            // The booking's customer takes precedence over the vehicle's current driver
                            val driver = details.customer?.user ?: vehicle.currentDriver?.driver?.user
                            MultiLineItem(
                                    com.sysalio.minisharing.R.drawable.app_mini_ic_account,
                                    null,
                                    com.sysalio.minisharing.R.drawable.ic_chat,
                                    com.sysalio.minisharing.R.drawable.ic_call,
                                    getString(com.sysalio.minisharing.R.string.app_mini_booking_detail_label_driver),
                                    "${driver?.firstName} ${driver?.lastName}",
                                    { requireContext().openSms(driver?.phoneNumber ?: "") },
                                    { requireContext().dialPhoneNumber(driver?.phoneNumber ?: "") }
                            )
                        }
                        // Rendered only when usage rules exist.
                        DisplayItem.USAGE_RULES -> vehicle.usageRules?.let { usageRules ->
                            MultiLineItem(
                                    com.sysalio.minisharing.R.drawable.ic_info, null, null, null,
                                    getString(com.sysalio.minisharing.R.string.app_mini_vehicle_detail_label_usage_rules),
                                    usageRules, null, null
                            )
                        }

                        // Depends only on drivers being non-null, so an empty driver list still
                        // shows the row.
                        DisplayItem.DRIVER_LIST -> vehicle.drivers?.let {
                            SingleLineItem(
                                    com.sysalio.minisharing.R.drawable.ic_account_circled,
                                    com.sysalio.minisharing.R.drawable.ic_arrow_forword,
                                    getString(com.sysalio.minisharing.R.string.app_mini_vehicle_detail_button_drivers),
                                    {
                                        listener?.onDriverListClicked(this@VehicleDetailsFragment, vehicle)
                                    }
                            )
                        }

                        // Always present; tapping reports the inactive state through
                        // onActionClicked instead of the primary button's configured action.
                        DisplayItem.RESERVE_VEHICLE_AS_OWNER -> SingleLineItem(
                                com.sysalio.minisharing.R.drawable.ic_calendar_bold,
                                com.sysalio.minisharing.R.drawable.ic_arrow_forword,
                                getString(com.sysalio.minisharing.R.string.app_mini_vehicle_detail_button_reserve),
                                {
                                    listener?.onActionClicked(this@VehicleDetailsFragment, ParcelableState.InactiveState.INSTANCE, vehicle)
                                }
                        )
                    }
                }
        // Replaces all adapter rows with the newly built list.
        detailsAdapter.setItems(items)
    }

    /**
     * The embedded map allows scrolling only, with no compass, zoom controls, rotation or user
     * location; it is not added to the back stack, so back navigation does not pop the map alone.
     */
    private fun showMap() {
        val map = getMap()
        if (map == null) {
            mapManager?.showFragment(
                    GeneralMapFragment.newInstance(
                            MapConfig(
                                    mapInstanceName = "booking_details_fragment: map_instance",
                                    mapSettings = MapSettings(
                                            isCompassEnabled = false,
                                            isScrollGesturesEnabled = true,
                                            isZoomControlsEnabled = false,
                                            isRotateGesturesEnabled = false,
                                            displayUserLocation = false,
                                            isMyLocationButtonEnabled = false
                                    )
                            )
                    ), addToBackStack = false, animate = false
            )
        }
    }

    /**
     * Clears existing circles first, so each redraw leaves a single zone circle; returns false
     * when no map fragment is found.
     */
    private fun drawParkingCircle(limitsCoords: Location, circleRadius: Double): Boolean {
        return getMap()?.let { map ->
            map.clearCircles()
            map.addCircle2(GeneralMapFragment.CircleConfig(
                    radius = circleRadius,
                    center = limitsCoords,
                    strokeColor = getColor(com.sysalio.minisharing.R.color.colorAccent),
                    fillColor = getColor(com.sysalio.minisharing.R.color.pale_accent_color)
            ))
            true
        } ?: false
    }

    /**
     * Clears all markers and adds one pin at the car's location; returns false and changes nothing
     * when the location is unknown.
     */
    private fun drawCarPin(map: GeneralMapFragment): Boolean {
        val carLocation = config.vehicleDataHolder.details.vehicle.currentLocation?.toLocation()

        return if (carLocation != null) {
            map.clearMarkers()
            map.addMarker(IconMarkerConfigUiM(
                    location = carLocation,
                    icon = com.sysalio.minisharing.R.drawable.ic_mini_map_pin
            ))
            true
        } else {
            false
        }
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed, even
     * if the fragment itself survives.
     */
    private fun observeLiveData() {
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            Logger.tag(TAG).log("viewModel.loadingLiveData. isLoading:$isLoading")
            // While loading, the list and the button are hidden, whatever the button config says.
            if (isLoading) {
                viewStore.loadingIndicator.show()
                viewStore.listContainer.hide()
                viewStore.button.hide()
            } else {
                viewStore.loadingIndicator.hide()
                viewStore.listContainer.show()

                // After loading, the button comes back only when the config makes it visible.
                if (config.buttonConfig.isVisible) {
                    viewStore.button.show()
                }
            }
        }

        viewModel.vehicleDetails.observe(viewLifecycleOwner) { populateDetails(it) }
    }

    private fun setupToolbar() {
        // The back handler calls listener?.isAvailable(), and does nothing when there is no
        // listener.
        setupBackNavigation(viewStore.toolbar, com.sysalio.minisharing.R.drawable.ic_arrow_back_black) {
            listener?.isAvailable()
        }
        viewStore.toolbar.setTitle(config.toolbarTitleResId)
    }

    /**
     * Tells the base fragment which view model class to provide as viewModel.
     */
    override val viewModelClass: KClass<VehicleLocationViewModel>
        get() = VehicleLocationViewModel::class

    /**
     * The config is read here, before onViewCreated needs it; missing arguments make readConfig
     * throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = readConfig(arguments)
        val instanceName = config.instanceName
    }

    /**
     * Inflates the layout whose ids ViewStore resolves.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.sysalio.minisharing.R.layout.app_mini_vehicle_details_fragment, container, false)
    }

    // Lazily looks up the views of the fragment layout
    private class ViewStore(view: View) {
        /**
         * A new ViewStore is built in each onViewCreated, so every lazy lookup binds to the
         * current view hierarchy and runs at most once per instance.
         */
        val toolbar by lazy { view.findViewById<MaterialToolbar>(com.sysalio.minisharing.R.id.app_mini_vehicle_details_fragment_toolbar) }
        val carImage by lazy { view.findViewById<ImageView>(com.sysalio.minisharing.R.id.app_mini_vehicle_details_car_image) }
        val carName by lazy { view.findViewById<TextView>(com.sysalio.minisharing.R.id.app_mini_vehicle_details_car_name) }
        val plateNumber by lazy { view.findViewById<TextView>(com.sysalio.minisharing.R.id.app_mini_vehicle_details_plate_number) }

        val mileageRemaining by lazy { view.findViewById<TextView>(com.sysalio.minisharing.R.id.app_mini_vehicle_details_mileage_remaining) }
        val fuelLevelImage by lazy { view.findViewById<ImageView>(com.sysalio.minisharing.R.id.app_mini_vehicle_details_fuel_level_image) }
        val fuelLevelText by lazy { view.findViewById<TextView>(com.sysalio.minisharing.R.id.app_mini_vehicle_details_fuel_level_text) }
        /**
         * Declared as View so the generic show and hide helpers apply to the whole group.
         */
        val fuelLevelGroup: View by lazy { view.findViewById<Group>(com.sysalio.minisharing.R.id.app_mini_vehicle_details_fuel_level_group) }

        val recycler by lazy { view.findViewById<RecyclerView>(com.sysalio.minisharing.R.id.app_mini_vehicle_details_recycler) }
        val listContainer: View by lazy { view.findViewById<NestedScrollView>(com.sysalio.minisharing.R.id.app_mini_vehicle_details_list_container) }
        val loadingIndicator by lazy { view.findViewById<MiniCircularLoadingIndicator>(com.sysalio.minisharing.R.id.app_mini_vehicle_details_loading_indicator) }

        val button by lazy { view.findViewById<MaterialButton>(com.sysalio.minisharing.R.id.app_mini_vehicle_details_button) }
    }

    /**
     * Only the view model receives the new holder; config.vehicleDataHolder keeps the original, so
     * the button, the pin and the home zone still use the first vehicle.
     */
    fun updateVehicleHolder(holder: VehicleDataHolder) {
        Logger.tag(TAG).log("updateVehicleHolder. holder:$holder")
        viewModel.fillVehicleLocationAddress(holder)
    }

    /**
     * Reports inactive whenever no listener exists.
     */
    override fun isActive(): Boolean =
        listener?.isAvailable() ?: false

    /**
     * Both casts sit inside the try, and any ClassCastException is rethrown as a RuntimeException
     * whose message calls getNavListenerProvider again to name the returned class.
     */
    override fun createListener(): NavigationCallbacks? {
        val fragmentClass = VehicleDetailsFragment::class
        val provider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                    "The MiniNavListenerProvider (i.e. " +
                            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null).javaClass.canonicalName +
                            ") " +
                            "returned by the MiniFragmentOwner needs to be a subclass of " +
                            NavigationListenerProvider::class.java.canonicalName +
                            ".",
                    e
            )
        }
        // Asks the provider for a NavigationCallbacks implementation, passing null as the second
        // argument as in the call above.
        return provider.getNavigationListener(NavigationCallbacks::class, null)
    }
}
