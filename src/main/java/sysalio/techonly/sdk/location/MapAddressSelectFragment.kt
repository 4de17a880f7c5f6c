/*
 * Shows a map with a pin over it so the user can pick an address, and reports the choice to a
 * navigation listener. On view creation it reads a SettingsConfig from the arguments, hosts a
 * GeneralMapFragment as a child and wires the views. When the map reports a new centre, the view
 * model is asked for the address there, and its LiveData drives the address text, the loading
 * indicator and the location snackbar. Confirming validates the current address before
 * onAddressSelected is called. Every listener callback carries the config's screenIdentifier.
 */
package sysalio.techonly.sdk.location

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import sysalio.techonly.sdk.drawable.R
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.helpers.getClassTag
import sysalio.techonly.sdk.logging.Logger
import sysalio.techonly.sdk.map2.GeneralMapFragment
import sysalio.techonly.sdk.map2.GeneralMapFragment.MapCallbacks
import sysalio.techonly.sdk.map2.GeneralMapFragment.MapConfig
import sysalio.techonly.sdk.map2.GeneralMapFragment.MapPadding
import sysalio.techonly.sdk.map2.GeneralMapFragment.MapSettings
import sysalio.techonly.sdk.map2.GeneralMapFragment.PaddingProvider
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.minifragment.ChildScreenController
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.FragmentNavigator
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import com.google.android.material.button.MaterialButton
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.garvevik.mtools.map.businesslayer.model.Address
import com.garvevik.mtools.map.businesslayer.model.Location
import com.garvevik.mtools.map.businesslayer.model.toDisplayAddress
import com.garvevik.mtools.map.businesslayer.model.loggingFullAddress
import kotlinx.android.parcel.Parcelize
import java.util.UUID

class MapAddressSelectFragment : BaseMiniFragment<LocationAddressViewModel, MapAddressSelectFragment.ScreenNavigationListener>() {

    /**
     * Created on first use, so the activity must already be attached and be an AppCompatActivity;
     * child fragments are placed in the map container of this layout.
     */
    private val navigator: ChildScreenController by lazy {
        FragmentNavigator(activity as AppCompatActivity, childFragmentManager, R.id.mmt_address_select_map_container)
    }

    /**
     * Both are lateinit and set in onViewCreated; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewStore: ViewStore
    private lateinit var config: SettingsConfig

    private fun addMapFragment() {
        // Rotate and tilt gestures are turned off; the constant names this map instance.
        val mapFragment = GeneralMapFragment.newInstance(
            MapConfig(MAP_ADDRESS_INPUT_FRAGMENT_MAP_INSTANCE, MapSettings(isRotateGesturesEnabled = false, isTiltGesturesEnabled = false))
        )

        // Kept off the back stack, so back navigation never pops the map out of the screen.
        navigator.showFragment(mapFragment, addToBackStack = false, animate = false)
    }

    private fun observeViewModel() {
        viewModel.getLocationState().observe(viewLifecycleOwner) {
            // Only results that getContentIfNotHandled still hands out are acted on.
            it?.getContentIfNotHandled()?.let { locationResult ->
                when (locationResult) {
                    is LocationAddressViewModel.LocationResult.LastKnownLocationFound -> {
                        findMapFragment()?.zoomToLocation(locationResult.location, false)
                    }
                    is LocationAddressViewModel.LocationResult.LastKnownLocationError -> {
                        // The snackbar stays until its OK action, which does nothing beyond the
                        // press, is tapped.
                        val snackbar = CustomSnackbar.make(requireView(), CustomSnackbar.Duration.LENGTH_INDEFINITE)
                        snackbar.setTextResId(R.string.mmt_core_module_please_enable_location)
                        snackbar.setActionResId(R.string.mmt_core_generic_text_ok, NoOpClickListener.instance)
                        snackbar.show()
                    }
                }
            }
        }

        // A null address means the lookup failed, so an error message is shown instead of clearing
        // the text.
        viewModel.getAddress().observe(viewLifecycleOwner) { address: Address? ->
            if (address != null) {
                showAddressInfo(address)
            } else {
                navigator.showMessageResource(R.string.mmt_hailing_map_selector_error_locating_address)
            }
        }

        viewModel.isLoading().observe(viewLifecycleOwner) { isLoading: Boolean ->
            if (isLoading) {
                viewStore.loadingIndicator.show()
            } else {
                viewStore.loadingIndicator.hide()
            }
        }
    }

    /**
     * Height plus bottom margin of the confirm button, e.g. 144 + 48 = 192 px; the margin counts
     * as 0 when the layout params carry no margins, and the height is 0 before layout.
     */
    private fun measureButtonOffset(): Int {
        val buttonHeight = viewStore.confirmButton.height
        val buttonLayoutParams = viewStore.confirmButton.layoutParams as? ViewGroup.MarginLayoutParams
        val buttonMargin = buttonLayoutParams?.bottomMargin ?: 0

        return buttonHeight + buttonMargin
    }

    /**
     * Finds the child by the tag derived from GeneralMapFragment's class; yields null if none is
     * found or the result has another type.
     */
    private fun findMapFragment(): GeneralMapFragment? {
        return navigator.getFragmentByTag(getClassTag(GeneralMapFragment::class)) as? GeneralMapFragment
    }

    /**
     * CurrentLocation does not move the map here: the view model answers through getLocationState,
     * whose observer then zooms. NoLocation leaves the map where it starts.
     */
    private fun applyLocationConfig(map: GeneralMapFragment) {
        when (val initialLocation = config.initialLocation) {
            is InitialLocation.NoLocation -> {}
            is InitialLocation.CurrentLocation -> viewModel.loadLastKnownLocation()
            is InitialLocation.SpecificLocation -> map.zoomToLocation(initialLocation.location)
        }
    }

    private fun setupClickListeners() {
        viewStore.backButton.setOnClickListener {
            listener?.isAvailable()
        }

        viewStore.locationButton.setOnClickListener {
            viewModel.loadLastKnownLocation()
        }

        // Tapping the address hands control to the listener with this screen's identifier, e.g. to
        // enter an address another way.
        viewStore.addressContainer.setOnClickListener {
            listener?.onLocationRequested(config.screenIdentifier)
        }

        viewStore.confirmButton.setOnClickListener {
            confirmSelectedAddress()
        }
    }

    private fun applyConfigTexts() {
        viewStore.titleText.setText(config.inputAddressTitle)
        viewStore.confirmButton.setText(config.confirmButtonTextResId)
    }

    private fun confirmSelectedAddress() {
        // Uses the address held at tap time; with no address yet, nothing happens.
        viewModel.getAddress().value?.let { address ->
            val validationResult = viewModel.validateAddress(address)
            // Observed with the fragment as owner, not the view's lifecycle owner; a result that
            // is not ValidAddress ends the flow silently.
            validationResult.observe(this) {
                // Only the first validation result is of interest.
                validationResult.removeObservers(this)
                if (it is LocationAddressViewModel.AddressResult.ValidAddress) {
                    listener?.onAddressSelected(config.screenIdentifier, address)
                }
            }
        }
    }

    private fun showAddressInfo(address: Address) {
        Logger.tag(TAG).log("showAddressInfo: " + address.loggingFullAddress())

        // An address whose display form is empty falls back to the unsupported-location message.
        viewStore.addressText.text = if (address.toDisplayAddress().isNotEmpty()) {
            address.toDisplayAddress()
        } else {
            getString(R.string.mmt_hailing_map_selector_unsupported_location_message)
        }
    }

    fun updatePinPosition(mapPadding: MapPadding) {
        // Places the pin tip at the centre of the map area left visible above the bottom padding.
        val horizontalCenter = 0f
        // With a bottom padding of 200 and a pin 60 high, translationY = 0 - 100 - 30 = -130,
        // lifting the pin so its tip, not its middle, sits on the visible centre.
        val verticalCenter = horizontalCenter - mapPadding.bottom / 2
        viewStore.pinImage.translationY = verticalCenter - viewStore.pinImage.height / 2
    }

    /**
     * Each new map centre starts an address lookup whose result arrives through getAddress.
     */
    fun onLocationChanged(location: Location) {
        viewModel.loadAddress(location)
    }

    /**
     * The callbacks close over this fragment, so they must only fire while its view and config
     * exist.
     */
    fun createMapInputListener(): MapCallbacks = object : MapCallbacks() {
        override fun onCenterChanged(map: GeneralMapFragment, latitude: Double, longitude: Double) {
            Logger.tag(TAG).log("MapInputEventListener onMapCenterChanged")
            onLocationChanged(Location(latitude, longitude))
        }

        override fun onMapReady2(map: GeneralMapFragment) {
            Logger.tag(TAG).log("onMapReady")

            // The config is applied only once the map is ready, then the pin is placed with the
            // padding the map reports.
            applyLocationConfig(map)
            updatePinPosition(map.getMapPadding())
        }

        override fun getPaddingProvider(map: GeneralMapFragment): PaddingProvider = object : PaddingProvider {
            // Reserves the confirm button's height and margin at the bottom so the map centre lies
            // in the area above it.
            override fun getPadding(): MapPadding = MapPadding(bottom = measureButtonOffset())
        }
    }

    override fun createListener(): ScreenNavigationListener {
        val fragmentClass = MapAddressSelectFragment::class
        // The activity must implement ScreenComponentFactory, and its component for this class
        // must be a NavigationListenerProvider.
        val listenerProvider = try {
            (activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            // The message asks for the component a second time just to name its class.
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    (activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, null).javaClass.canonicalName +
                    ") " + "returned by the MiniFragmentOwner needs to be a subclass of " +
                    NavigationListenerProvider::class.java.canonicalName + '.',
                e
            )
        }
        return listenerProvider.getNavigationListener(ScreenNavigationListener::class, null) as ScreenNavigationListener
    }

    override val viewModelClass = LocationAddressViewModel::class

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching; the fragment framework adds the view to the container.
        return inflater.inflate(R.layout.mmt_fragment_map_address_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters: config and viewStore must be set before the map, texts, listeners and
        // observers use them.
        config = getConfigFromBundle(arguments)
        viewStore = ViewStore(view)

        addMapFragment()
        applyConfigTexts()
        setupClickListeners()
        observeViewModel()

        // Called last so the listener receives a fully wired fragment.
        listener?.onFragmentReady(config.screenIdentifier, this)
    }

    companion object {
        private val TAG = MapAddressSelectFragment::class.java.simpleName

        private const val FRAGMENT_BUNDLE_KEY = "map_address_input_fragment"
        private const val MAP_ADDRESS_INPUT_FRAGMENT_MAP_INSTANCE = "map_address_input_fragment:map_instance"
        /**
         * newInstance writes and getConfigFromBundle reads this same key.
         */
        private const val FRAGMENT_BUNDLE_SETTINGS_CONFIG_KEY = "$FRAGMENT_BUNDLE_KEY:settingsConfig"

        fun getConfigFromBundle(bundle: Bundle?): SettingsConfig {
            // Missing arguments or a missing config both raise IllegalArgumentException.
            return bundle?.getParcelable<SettingsConfig>(FRAGMENT_BUNDLE_SETTINGS_CONFIG_KEY)
                ?: throw IllegalArgumentException("Mini Throw if null. ")
        }

        fun newInstance(config: SettingsConfig): Fragment {
            return MapAddressSelectFragment().apply {
                arguments = bundleOf(FRAGMENT_BUNDLE_SETTINGS_CONFIG_KEY to config)
            }
        }
    }

    /**
     * Looks each view up once per created view, so handlers avoid repeated findViewById calls.
     */
    private class ViewStore(rootView: View) {
        val backButton: ImageButton
        val locationButton: ImageButton
        val pinImage: ImageView
        val titleText: TextView
        val addressText: TextView
        val confirmButton: MaterialButton
        val addressContainer: View
        val loadingIndicator: MiniCircularLoadingIndicator

        init {
            backButton = rootView.findViewById(R.id.mmt_address_select_map_fragment_top_left_fab)
            locationButton = rootView.findViewById(R.id.mmt_address_select_map_location_button)
            pinImage = rootView.findViewById(R.id.mmt_address_select_map_pin_on_map)
            titleText = rootView.findViewById(R.id.mmt_address_select_map_address_title)
            addressText = rootView.findViewById(R.id.mmt_address_select_map_address_value)
            confirmButton = rootView.findViewById(R.id.mmt_address_select_map_confirm_button)
            addressContainer = rootView.findViewById<RelativeLayout>(R.id.mmt_address_select_map_address_name_container)
            loadingIndicator = rootView.findViewById(R.id.mmt_address_select_map_loading_indicator)
        }
    }

    sealed class InitialLocation : Parcelable {
        /**
         * Each subclass writes its own data and reads it back through its own CREATOR, so the
         * write and read order must match.
         */
        override fun describeContents(): Int = 0

        class NoLocation private constructor() : InitialLocation() {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Only a marker of 1 is written; the singleton is handed back on read, so no state
                // crosses the parcel.
                dest.writeInt(1)
            }

            private class NoLocationCreator : Parcelable.Creator<NoLocation> {
                override fun createFromParcel(parcel: Parcel): NoLocation? {
                    // Any nonzero marker gives the shared instance, a zero gives null.
                    return if (parcel.readInt() != 0) instance else null
                }

                override fun newArray(size: Int): Array<NoLocation?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val instance = NoLocation()

                @JvmField
                val CREATOR: Parcelable.Creator<NoLocation> = NoLocationCreator()
            }
        }

        class CurrentLocation private constructor() : InitialLocation() {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            private class CurrentLocationCreator : Parcelable.Creator<CurrentLocation> {
                override fun createFromParcel(parcel: Parcel): CurrentLocation? {
                    // Same marker scheme as NoLocation: nonzero gives the singleton, zero gives
                    // null.
                    return if (parcel.readInt() != 0) instance else null
                }

                override fun newArray(size: Int): Array<CurrentLocation?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val instance = CurrentLocation()

                @JvmField
                val CREATOR: Parcelable.Creator<CurrentLocation> = CurrentLocationCreator()
            }
        }

        data class SpecificLocation(val location: Location) : InitialLocation() {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Delegates to Location with flags 0; the creator reads through Location.CREATOR
                // in the same layout.
                location.writeToParcel(dest, 0)
            }

            private class SpecificLocationCreator : Parcelable.Creator<SpecificLocation> {
                override fun createFromParcel(parcel: Parcel): SpecificLocation {
                    return SpecificLocation(Location.CREATOR.createFromParcel(parcel) as Location)
                }

                override fun newArray(size: Int): Array<SpecificLocation?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SpecificLocation> = SpecificLocationCreator()
            }
        }
    }

    @Parcelize
    data class SettingsConfig(
        val screenIdentifier: String = UUID.randomUUID().toString(),
        val confirmButtonTextResId: Int,
        val inputAddressTitle: Int,
        val initialLocation: InitialLocation = InitialLocation.NoLocation.instance
    ) : Parcelable

    /**
     * Every callback is an open no-op, so owners override only what they need.
     */
    abstract class ScreenNavigationListener : Availability {
        open fun onLocationRequested(screenIdentifier: String) {}

        open fun onAddressSelected(screenIdentifier: String, address: Address) {}

        open fun onFragmentReady(screenIdentifier: String, fragment: MapAddressSelectFragment) {}

        override fun isAvailable(): Boolean {
            // Reports false unless a subclass overrides it.
            return false
        }
    }
}
