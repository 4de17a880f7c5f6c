/*
 * Shows a vehicle's details as an editable form: license plate, description, usage rules and
 * parking lot info, plus an optional home zone map, a remove row and submit buttons. The Config
 * must be in the arguments, because onCreate reads it and throws without it; onViewCreated then
 * finds the views, binds the configured items and the vehicle, adds text watchers and starts
 * observing the view model. A valid submit sends the field texts to VehicleDetailsViewModel. Its
 * loading, vehicle and error events drive the spinner and form lock, the listener callback and a
 * snackbar. The listener comes from the activity, which must be a MiniFragmentOwner whose provider
 * is a MiniNavListenerProvider.
 */
package sysalio.techonly.sdk.vehicledetails

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.sysalio.minisharing.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.garvevik.minisharing.businesslayer.model.Vehicle
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.garvevik.mtools.core.ui.views.MiniInputField
import com.garvevik.mtools.map.businesslayer.model.Location
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.helpers.getClassTag
import sysalio.techonly.sdk.helpers.show
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.minifragment.ChildScreenController
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.FragmentNavigator
import sysalio.techonly.sdk.navigation.MiniNavListenerProvider
import sysalio.techonly.sdk.map2.GeneralMapFragment
import sysalio.techonly.sdk.vehicleui.loadImage
import sysalio.techonly.sdk.textwatch.TextChangeWatcher
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import kotlinx.android.parcel.Parcelize
import kotlin.reflect.KClass

class MiniDetailsFragment : BaseMiniFragment<VehicleDetailsViewModel, MiniDetailsFragment.Listener>() {

    /**
     * Created on first access and cast to an AppCompatActivity, so it must first be read while the
     * fragment is attached. It hosts child fragments, here the map, in the home zone map container
     * through the child fragment manager.
     */
    private val mapViewModel: ChildScreenController by lazy {
        FragmentNavigator(
            activity as AppCompatActivity,
            childFragmentManager,
            R.id.app_mini_layout_details_map_item_container
        )
    }

    /**
     * Set in onCreate and onViewCreated respectively; reading either before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var config: Config
    private lateinit var viewStore: ViewStore

    /**
     * Reports inactive when no listener was found, as well as when the listener says it is
     * unavailable.
     */
    override fun isActive(): Boolean = listener?.isAvailable() ?: false

    override val viewModelClass: KClass<VehicleDetailsViewModel>
        get() = VehicleDetailsViewModel::class

    /**
     * Asks the activity's provider for a Listener by class. A provider that is not a
     * MiniNavListenerProvider is reported as a RuntimeException naming its actual class, with the
     * cast failure as cause. A null lookup result leaves the fragment without a listener.
     */
    override fun createListener(): Listener? {
        val fragmentClass = MiniDetailsFragment::class
        val provider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null) as MiniNavListenerProvider
        } catch (e: ClassCastException) {
            // Calls getNavListenerProvider a second time only to put the offending class name into
            // the message.
            val message = "The MiniNavListenerProvider (i.e. " +
                (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null).javaClass.canonicalName +
                ") " + "returned by the MiniFragmentOwner needs to be a subclass of " +
                MiniNavListenerProvider::class.java.canonicalName + '.'
            throw RuntimeException(message, e)
        }

        return provider.getListener(Listener::class) as Listener?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments without a Config make readConfig throw, so the fragment has to be built
        // through newInstance.
        config = readConfig(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(
            R.layout.app_mini_fragment_mini_details,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come first: every bind, watcher and observer below reads views from the ViewStore.
        viewStore = ViewStore(view)

        // The lambda hands over the listener's availability, or null when there is no listener.
        setupBackNavigation(viewStore.toolbar, R.drawable.ic_arrow_back_black) {
            listener?.isAvailable()
        }

        // The watchers are registered afterwards, so the text that bindVehicle sets does not run
        // validation; the submit button state is first recomputed on the user's first edit.
        bindDisplayItems(config.vehicle)

        registerTextWatchers()
        observeViewModel()
    }

    /**
     * Each item shows only its own views; views for item kinds missing from the list keep their
     * layout state. With the default list the home zone, the remove row and the toolbar save
     * button appear, and the submit button does not. If a kind appears twice, the later item's
     * texts and click listener replace the earlier one's.
     */
    private fun bindDisplayItems(vehicle: Vehicle?) {
        config.displayItems.forEach { displayItem ->
            if (displayItem is DisplayItem.ActionButton) {
                viewStore.submitButton.show()
                viewStore.submitButton.setText(displayItem.titleResId)
                viewStore.submitButton.setOnClickListener {
                    submit()
                }
            } else if (displayItem is DisplayItem.ToolbarActionButton) {
                viewStore.saveButton.show()
                viewStore.saveButton.setText(displayItem.titleResId)
                viewStore.saveButton.setOnClickListener {
                    submit()
                }
            } else if (displayItem is DisplayItem.RemoveMini) {
                // A click passes the bound vehicle to the listener; with no vehicle in the config
                // the click does nothing.
                viewStore.removeViews.bindViews(displayItem)

                viewStore.removeViews.rootView.setOnClickListener {
                    vehicle?.let { vehicle ->
                        listener?.onVehicleClicked(vehicle)
                    }
                }
            } else if (displayItem is DisplayItem.HomeZone) {
                // Any null link from vehicle to home address gives an empty subtitle.
                viewStore.homeZoneViews.bindViews(displayItem, vehicle?.owner?.user?.homeAddress.orEmpty())
            }
        }

        // Without a vehicle the fields keep whatever the layout gives them, which leaves the form
        // empty for a new entry.
        if (vehicle != null) {
            bindVehicle(vehicle)
        }
    }

    private fun bindVehicle(vehicle: Vehicle) {
        viewStore.licensePlateField.text = vehicle.licensePlate.orEmpty()
        viewStore.descriptionField.text = vehicle.vehicleDescription.orEmpty()
        viewStore.usageRulesField.text = vehicle.usageRules.orEmpty()
        viewStore.parkingLotInfoField.text = vehicle.detailedParkingLot.orEmpty()

        // A null or empty URL skips loading, so the image view keeps its layout image.
        if (!vehicle.imageUrl.isNullOrEmpty()) {
            viewStore.imageView.loadImage(vehicle.imageUrl, R.drawable.ic_car_placeholder)
        }
    }

    /**
     * Looked up by class tag on every read; it is null until addMapFragment has added the map.
     */
    private val mapFragment: GeneralMapFragment?
        get() = mapViewModel.getFragmentByTag(GeneralMapFragment::class.getClassTag()) as GeneralMapFragment?

    private fun hideLoading() {
        viewStore.loadingIndicator.hide()
        setFormEnabled(true)
    }

    /**
     * Only the two fields that isFormValid checks are watched, and each change toggles only the
     * submit button.
     */
    private fun registerTextWatchers() {
        viewStore.licensePlateField.addTextWatcher(TextChangeWatcher { _, _, _, _ ->
            /* Sends the save button state. */
            setSaveEnabled(isFormValid())
        })

        viewStore.descriptionField.addTextWatcher(TextChangeWatcher { _, _, _, _ ->
            /* Sends the save button state. */
            setSaveEnabled(isFormValid())
        })
    }

    /**
     * Checks if the details form is valid.
     *
     * @return True when the form is valid, otherwise false.
     */
    private fun isFormValid(): Boolean {
        // The second check reads the description field, despite its variable name. Example: a
        // plate of "AB-123" (6 chars) with description "Car" (3 chars) fails, because each field
        // needs more than 3 characters.
        val isLicensePlateValid = isFieldValid(viewStore.licensePlateField)
        val isSurnameValid = isFieldValid(viewStore.descriptionField)

        return isLicensePlateValid && isSurnameValid
    }

    /**
     * Checks if the input field is valid.
     *
     * @param field The field to validate.
     *
     * @return True when the field is valid, otherwise false.
     */
    private fun isFieldValid(field: MiniInputField): Boolean = field.text.isNotEmpty() && field.text.length > 3

    /**
     * Connects the view with the events of the view model.
     */
    private fun observeViewModel() {
        // Each event's content is taken once. Any value other than true, including null, hides the
        // spinner and re-enables the whole form.
        viewModel.updatingState.observe(
            viewLifecycleOwner,
            Observer { isLoading ->
                /* Controls loading indicator. */
                if (isLoading.contentIfNotHandled == true) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        )

        // Forwards each newly updated vehicle to the listener once; nothing happens when there is
        // no listener.
        viewModel.vehicleState.observe(
            viewLifecycleOwner,
            Observer {
                /* Informs the listener about the updated vehicle. */
                it.contentIfNotHandled?.let { vehicle ->
                    listener?.onVehicleChanged(vehicle)
                }
            }
        )

        // Each error is shown once, as a short snackbar.
        viewModel.errorState.observe(
            viewLifecycleOwner,
            Observer {
                /* Shows the received error. */
                it.contentIfNotHandled?.let { error ->
                    showError(error)
                }
            }
        )
    }

    /**
     * Sends the vehicle details entered by the user to the view model.
     */
    private fun submit() {
        // An invalid form is dropped without feedback. The arguments go in this order: chassis
        // number from the config, license plate, description, parking lot info, usage rules. The
        // order must match updateVehicleDetails.
        if (isFormValid()) {
            viewModel.updateVehicleDetails(
                config.chassisNumber,
                viewStore.licensePlateField.text,
                viewStore.descriptionField.text,
                viewStore.parkingLotInfoField.text,
                viewStore.usageRulesField.text
            )
        }
    }

    /**
     * Controls the enable state of the form.
     *
     * @param enabled The enable state.
     */
    private fun setFormEnabled(enabled: Boolean) {
        // Locks every editable field, both buttons and the remove row while an update runs, so no
        // second submit or remove click can start.
        viewStore.licensePlateField.isEnabled = enabled
        viewStore.descriptionField.isEnabled = enabled
        viewStore.usageRulesField.isEnabled = enabled
        viewStore.parkingLotInfoField.isEnabled = enabled

        viewStore.submitButton.isEnabled = enabled
        viewStore.saveButton.isEnabled = enabled

        viewStore.removeViews.rootView.isEnabled = enabled
    }

    /**
     * Shows both home zone views, which have separate roots: the description sits in the map view,
     * and the title, address and icon sit in the address view.
     */
    private fun MapItemViews.bindViews(
        displayItem: DisplayItem.HomeZone,
        address: String
    ) {
        addressView.show()
        mapView.show()

        descriptionView.show()

        descriptionView.setText(displayItem.details)
        titleView.setText(displayItem.addressTitleResId)

        subtitleView.text = address

        leftImageView.setImageResource(displayItem.leftIconResId)

        // Prevents a second map when one is already found under the class tag, for example when
        // the views are bound again.
        if (mapFragment == null) {
            addMapFragment()
        }
    }

    /**
     * Fills the single-line remove row from the item's icons and title.
     */
    private fun RemoveViews.bindViews(displayItem: DisplayItem.RemoveMini) {
        rootView.show()

        leftImageView.setImageResource(displayItem.leftIconResId)
        rightImageView.setImageResource(displayItem.rightIconResId)

        titleView.setText(displayItem.titleResId)
    }

    private fun showError(error: VehicleDetailsViewModel.ErrorContainer) {
        // Falls back to a generic network error text when the error carries no message.
        val message = error.message ?: getString(R.string.mmt_core_module_unknown_network_error)

        // view is non-null here because the observers are tied to the view lifecycle.
        val snackbar = CustomSnackbar.make(
            view,
            CustomSnackbar.Duration.LENGTH_SHORT
        )
        snackbar.setText(message)
        snackbar.show()
    }

    private fun showLoading() {
        viewStore.loadingIndicator.show()

        setFormEnabled(false)
    }

    /**
     * Builds the map with MAP_INSTANCE_TAG and all eight MapSettings flags off, then adds it to
     * the child container. The repeated null check keeps this from adding a duplicate.
     */
    private fun addMapFragment() {
        if (mapFragment == null) {
            val fragment = GeneralMapFragment.newInstance(
                GeneralMapFragment.MapConfig(
                    MAP_INSTANCE_TAG,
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
            )

            mapViewModel.addFragment(fragment)
        }
    }

    /**
     * The toolbar save button is left untouched; only submitButton follows validation.
     */
    private fun setSaveEnabled(enabled: Boolean) {
        viewStore.submitButton.isEnabled = enabled
    }

    /**
     * Clearing first means repeated calls leave a single circle. The circle has an accent stroke
     * and a pale accent fill, and the camera then zooms to its centre.
     */
    private fun drawParkingArea(
        map: GeneralMapFragment,
        parkingCenter: Location,
        parkingRadius: Double
    ) {
        map.clearCircles()

        val data = GeneralMapFragment.CircleConfig(
            radius = parkingRadius,
            center = parkingCenter,
            strokeColor = requireContext().getColor(R.color.colorAccent),
            fillColor = requireContext().getColor(R.color.pale_accent_color)
        )

        map.addCircle2(data)

        map.zoomToLocation(parkingCenter)
    }

    /**
     * When the map is ready it draws the parking area circle from the configured vehicle. Nothing
     * is drawn when the vehicle, its parking information or its area is null. Latitude and
     * longitude become the centre, and the area radius is passed on unchanged.
     */
    fun createMapCallback(): GeneralMapFragment.MapCallbacks {
        val callbacks = object : GeneralMapFragment.MapCallbacks() {
            override fun onMapReady2(map: GeneralMapFragment) {
                val parkingArea = config.vehicle?.parkingInformation?.parkingArea

                if (parkingArea != null) {
                    val userLocation = Location(parkingArea.lat, parkingArea.lng)
                    val areaRadius = parkingArea.radius

                    drawParkingArea(map, userLocation, areaRadius)
                }
            }
        }

        return callbacks
    }

    /**
     * Both callbacks default to no-ops, so an implementer overrides only what it needs;
     * isAvailable comes from Availability and backs isActive and back navigation.
     */
    abstract class Listener : Availability {
        open fun onVehicleChanged(vehicle: Vehicle) = Unit

        open fun onVehicleClicked(vehicle: Vehicle) = Unit
    }

    /**
     * Lookups are lazy, so each id is searched once, on first use, inside its own root.
     */
    private class MapItemViews(val mapView: View, val addressView: View) {
        val descriptionView: TextView by lazy {
            mapView.findViewById<TextView>(R.id.app_mini_layout_details_map_item_description)
        }

        val titleView: TextView by lazy {
            addressView.findViewById<TextView>(R.id.app_mini_layout_details_multi_line_item_title)
        }

        val subtitleView: TextView by lazy {
            addressView.findViewById<TextView>(R.id.app_mini_layout_details_multi_line_item_subtitle)
        }

        val leftImageView by lazy {
            addressView.findViewById<ImageView>(R.id.app_mini_layout_details_multi_line_item_left_image)
        }
    }

    /**
     * Wraps the remove row; child views are found lazily under rootView, and bindViews and
     * setFormEnabled use it.
     */
    private class RemoveViews(val rootView: View) {
        val titleView: TextView by lazy {
            rootView.findViewById<TextView>(R.id.app_mini_layout_details_single_line_item_title)
        }

        val leftImageView: ImageView by lazy {
            rootView.findViewById<ImageView>(R.id.app_mini_layout_details_single_line_item_left_image)
        }

        val rightImageView: ImageView by lazy {
            rootView.findViewById<ImageView>(R.id.app_mini_layout_details_single_line_item_right_image)
        }
    }

    /**
     * Parcelable so it can travel in the fragment arguments. Only chassisNumber is required, and
     * submit sends it. Without a vehicle the form starts empty and the remove row does nothing;
     * displayItems defaults to Defaults.defaultDisplayItems.
     */
    @Parcelize
    data class Config(
        val chassisNumber: String,
        val vehicle: Vehicle? = null,
        val supportsBackNavigation: Boolean = true,
        val displayItems: List<DisplayItem> = Defaults.defaultDisplayItems
    ) : Parcelable

    /**
     * bindDisplayItems picks the views to show by subtype. Each subtype carries its own resource
     * ids, with defaults, so callers can restyle an item without new code.
     */
    sealed class DisplayItem : Parcelable {
        @Parcelize
        data class RemoveMini(
            @DrawableRes
            val leftIconResId: Int = R.drawable.ic_remove,
            @DrawableRes
            val rightIconResId: Int = R.drawable.ic_arrow_forword,
            @StringRes
            val titleResId: Int = R.string.app_mini_update_vehicle_remove_mini
        ) : DisplayItem()

        @Parcelize
        data class ToolbarActionButton(
            @StringRes
            val titleResId: Int = R.string.mmt_usermodule_vehicle_details_button_save
        ) : DisplayItem()

        @Parcelize
        data class ActionButton(
            @StringRes
            val titleResId: Int = R.string.app_mini_couple_tutorial_label_title
        ) : DisplayItem()

        @Parcelize
        data class HomeZone(
            @StringRes
            val details: Int = R.string.app_mini_update_vehicle_home_zone_description,
            @DrawableRes
            val leftIconResId: Int = R.drawable.ic_home,
            @StringRes
            val addressTitleResId: Int = R.string.app_mini_update_vehicle_home_zone
        ) : DisplayItem()
    }

    /**
     * The default display items contain no ActionButton, so a Config built with defaults hides the
     * submit button.
     */
    object Defaults {
        val defaultActionButtons: List<DisplayItem.ActionButton> = listOf(DisplayItem.ActionButton())

        val defaultDisplayItems: List<DisplayItem> = listOf(
            DisplayItem.HomeZone(),
            DisplayItem.RemoveMini(),
            DisplayItem.ToolbarActionButton()
        )
    }

    /**
     * Every view is found when the store is built, so it needs the inflated layout and is only
     * valid for the current view lifecycle.
     */
    private class ViewStore(view: View) {
        val toolbar: MaterialToolbar = view.findViewById(R.id.fragment_mini_details_toolbar)

        val imageView: ImageView = view.findViewById(R.id.fragment_mini_details_image)

        val licensePlateField: MiniInputField = view.findViewById(R.id.fragment_mini_details_license_plate)
        val descriptionField: MiniInputField = view.findViewById(R.id.fragment_mini_details_description)
        val usageRulesField: MiniInputField = view.findViewById(R.id.fragment_mini_details_usage_rules)
        val parkingLotInfoField: MiniInputField = view.findViewById(R.id.fragment_mini_details_parking_lot_info)

        val submitButton: MaterialButton = view.findViewById(R.id.fragment_mini_details_submit_button)

        val loadingIndicator: MiniCircularLoadingIndicator = view.findViewById(R.id.fragment_mini_details_loading_indicator)

        val saveButton: TextView = view.findViewById(R.id.fragment_mini_details_save_button)

        val homeZoneViews = MapItemViews(
            mapView = view.findViewById(R.id.fragment_mini_details_home_zone),
            addressView = view.findViewById(R.id.fragment_mini_details_home_location)
        )

        val removeViews = RemoveViews(
            rootView = view.findViewById(R.id.fragment_mini_details_remove_mini)
        )
    }

    companion object {
        /**
         * Bundle key under which newInstance stores the Config and readConfig reads it back.
         */
        private const val ARG_CONFIG = "app_mini_fragment_mini_details:arg_config"

        private const val MAP_INSTANCE_TAG = "app_mini_fragment_map_instance"

        /**
         * A missing bundle and a bundle without the Config both end in the same
         * IllegalArgumentException.
         */
        private fun readConfig(bundle: Bundle?): Config {
            val config: Config? = bundle?.getParcelable(ARG_CONFIG)
            if (config == null) {
                val exceptionMessage = "Mini Throw if null. "
                throw IllegalArgumentException(exceptionMessage)
            }

            return config
        }

        /**
         * Stores the back navigation flag under its own key, apart from the Config parcel, which
         * also carries it.
         */
        fun newInstance(config: Config): MiniDetailsFragment {
            return MiniDetailsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("arg::MiniFragmentSupportsBackNavigation", config.supportsBackNavigation)
                    putParcelable(ARG_CONFIG, config)
                }
            }
        }
    }
}
