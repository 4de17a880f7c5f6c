/*
 * Runs an address search screen. Typed text goes to the view model as a query, its suggestions
 * fill the recycler, and a tapped suggestion is sent back to the view model to be completed. The
 * completed address is passed to the listener along with the config id. The screen is set up from
 * an AddressSearchConfig that createFragment parcels into the arguments and onViewCreated reads
 * back. Views are looked up lazily through ViewStore. The view model exposes four observed streams
 * (suggestions, address, events, loading), and these drive every later update.
 */
package sysalio.techonly.sdk.addresssearch

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.helpers.changeTint
import sysalio.techonly.sdk.helpers.getThemeColor
import sysalio.techonly.sdk.helpers.hide
import sysalio.techonly.sdk.helpers.hideKeyboard
import sysalio.techonly.sdk.helpers.requestFineLocationPermission
import sysalio.techonly.sdk.helpers.show
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.resources.R
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import com.google.android.material.appbar.MaterialToolbar
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.garvevik.mtools.core.ui.views.MiniInputField
import com.garvevik.mtools.core.ui.views.addTextWatcher
import com.garvevik.mtools.map.businesslayer.model.Address
import com.garvevik.mtools.map.businesslayer.model.PredictedAddress
import kotlinx.android.parcel.Parcelize
import java.util.UUID
import kotlin.reflect.KClass

/**
 * AddressSearchFragment is responsible for displaying predictions based on a user's search query.
 */
class AddressSearchFragment :
    BaseMiniFragment<AddressSearchViewModel, AddressSearchFragment.AddressSearchListener>() {
    /**
     * Both are lateinit and assigned in onViewCreated, so any use before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewStore: ViewStore
    private lateinit var settingsConfig: AddressSearchConfig

    /**
     * The adapter is a field, so the same instance is reattached when the view is recreated. Item
     * clicks route to selectPrediction.
     */
    private val predictionAdapter = AddressAdapter {
        selectPrediction(it)
    }

    override val viewModelClass: KClass<AddressSearchViewModel>
        get() = AddressSearchViewModel::class

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onViewCreated, so the location fetch is not repeated
        // each time only the view is recreated.
        viewModel.fetchLocation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.mmt_fragment_address_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fragments built by createFragment always have arguments; a fragment created any other
        // way fails here with IllegalArgumentException.
        val args = requireNotNull(arguments) { "Mini Throw if null. " }
        viewStore = ViewStore(view)
        settingsConfig = AddressSearchConfig.fromBundle(args)
        // ViewStore and settingsConfig must already be assigned here, because applyConfig reads
        // both.
        applyConfig(settingsConfig)
        setupRecycler()
        setupInputListeners()
        observeViewModel()
        // The prefilled text is applied last, after the text watcher and the observers are in
        // place.
        settingsConfig.prefilledAddress?.let { viewStore.addressInput.text = it }
    }

    override fun createListener(): AddressSearchListener {
        val fragmentClass = AddressSearchFragment::class
        // The activity is cast to MiniFragmentOwner, and the component it returns for this
        // fragment class must be a NavigationListenerProvider. A ClassCastException from that cast
        // is rethrown as a RuntimeException that names the returned class.
        val provider = try {
            (activity as MiniFragmentOwner).newFragmentComponent(
                fragmentClass,
                null
            ) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    (activity as MiniFragmentOwner).newFragmentComponent(fragmentClass, null)
                        .javaClass.canonicalName +
                    ") " + "returned by the MiniFragmentOwner needs to be a subclass of " +
                    NavigationListenerProvider::class.java.canonicalName + '.',
                e
            )
        }
        // If the provider returns anything other than an AddressSearchListener, this cast throws
        // ClassCastException.
        return provider.getNavigationListener(AddressSearchListener::class, null) as AddressSearchListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun applyConfig(config: AddressSearchConfig) = with(config) {
        // The keyboard is hidden before the back press is forwarded. With no listener, the tap
        // only hides the keyboard.
        setupBackNavigation(viewStore.toolbar, R.drawable.ic_arrow_back) {
            view?.hideKeyboard()
            listener?.onBackPressed()
        }
        // The toolbar title and the hint are applied only when set in the config, while the label
        // is always applied because inputLabel has no default.
        toolbarText?.let { viewStore.toolbar.setTitle(it) }
        inputHint?.let { viewStore.addressInput.setHint(getString(it)) }
        viewStore.addressInput.setLabelText(getString(inputLabel))
        if (allowMapUsage) {
            viewStore.pinOnMapView.show()
            viewStore.pinOnMapView.setText(pinTextValue)
        } else {
            viewStore.pinOnMapView.hide()
        }
        // The pin icon is set even when the pin row is hidden.
        updatePinIcon()
    }

    private fun setupRecycler() {
        viewStore.recycler.adapter = predictionAdapter
    }

    private fun setupInputListeners() {
        // Every text change sends the whole current text as a new query; null text is ignored.
        viewStore.addressInput.addTextWatcher { query ->
            if (query == null) return@addTextWatcher
            viewModel.searchAddresses(query.toString())
        }
        viewStore.pinOnMapView.setOnClickListener {
            viewStore.addressInput.hideKeyboard()
            // onSearchDismissed fires only when the permission is granted; a denial leaves the
            // screen open.
            requestFineLocationPermission(requireActivity()) { isGranted ->
                if (isGranted) listener?.onSearchDismissed()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // All observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed and are registered again in the next onViewCreated.
            suggestions.observe(viewLifecycleOwner, Observer { newSuggestions ->
                predictionAdapter.submitItems(newSuggestions)
            })
            // A null address is ignored. A non-null one is reported with settingsConfig.id so the
            // caller can tell which search produced it.
            address.observe(viewLifecycleOwner, Observer { completeAddress ->
                if (completeAddress != null) {
                    viewStore.addressInput.hideKeyboard()
                    listener?.onAddressSelected(settingsConfig.id, completeAddress)
                }
            })
            events.observe(viewLifecycleOwner, Observer {
                // Only non-null content leads to a snackbar.
                it.getContentIfNotHandled()?.run {
                    // SERVICE_AREA shows an indefinite snackbar whose OK action uses the shared
                    // DismissClickListener instance. Every other event shows a short network error
                    // message.
                    if (this == AddressSearchViewModel.SearchEvent.SERVICE_AREA) {
                        CustomSnackbar.make(view, CustomSnackbar.Duration.LENGTH_INDEFINITE).apply {
                            setTextResId(R.string.mmt_hailing_map_selector_unsupported_location_message)
                            setActionResId(
                                R.string.mmt_core_generic_text_ok,
                                DismissClickListener.instance
                            )
                            show()
                        }
                    } else {
                        CustomSnackbar.make(view, CustomSnackbar.Duration.LENGTH_SHORT).apply {
                            setTextResId(R.string.mmt_core_module_unknown_network_error)
                            show()
                        }
                    }
                }
            })
            loading.observe(viewLifecycleOwner, Observer { isLoading ->
                if (isLoading)
                    viewStore.loadingIndicator.show()
                else
                    viewStore.loadingIndicator.hide()
            })
        }
    }

    /**
     * The completed address does not come back from this call; it arrives through the address
     * observer.
     */
    private fun selectPrediction(address: PredictedAddress) {
        viewModel.completeAddress(address)
    }

    private fun updatePinIcon() {
        // The pin drawable is tinted with the theme's colorAccent. If the drawable resolves to
        // null, the tint step is skipped and the start drawable is cleared.
        val connectDrawable =
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_pin)?.apply {
                changeTint(
                    getThemeColor(
                        requireContext(),
                        R.attr.colorAccent
                    )
                )
            }
        // The icon goes in the start (left) slot; the other three slots are cleared.
        viewStore.pinOnMapView.setCompoundDrawablesWithIntrinsicBounds(
            connectDrawable,
            null,
            null,
            null
        )
    }

    /**
     * id defaults to a random UUID, so two configs built without an explicit id differ.
     * prefilledAddress, inputLabel, pinTextValue and allowMapUsage have no defaults and must
     * always be given.
     */
    @Parcelize
    data class AddressSearchConfig(
        val id: String = UUID.randomUUID().toString(),
        val prefilledAddress: String?,
        @StringRes val toolbarText: Int? = null,
        @StringRes val inputLabel: Int,
        @StringRes val inputHint: Int? = null,
        @StringRes val pinTextValue: Int,
        val allowMapUsage: Boolean,
        val supportsBackNavigation: Boolean = true,
        val mapInstanceIdentifier: String = "",
    ) : Parcelable {
        companion object {
            fun fromBundle(bundle: Bundle): AddressSearchConfig {
                // This reads the same key that createFragment writes. A missing value throws
                // IllegalArgumentException, and a value of another type throws ClassCastException.
                return requireNotNull(bundle.getParcelable<Parcelable>("arg:config_key")) {
                    "Mini Throw if null. "
                } as AddressSearchConfig
            }
        }
    }

    /**
     * Every callback defaults to doing nothing, and onBackPressed returns false. isAvailable
     * returns whatever onBackPressed returns, so calling isAvailable also runs the back handling.
     */
    abstract class AddressSearchListener : Availability {
        open fun onBackPressed(): Boolean = false
        override fun isAvailable(): Boolean = onBackPressed()
        open fun onAddressSelected(id: String, completeAddress: Address) {}
        open fun onSearchDismissed() {}
    }

    /**
     * Each view is found on first access and then cached. A new ViewStore is built for every
     * created view, so cached views never outlive their layout.
     */
    private class ViewStore(val view: View) {
        val toolbar: MaterialToolbar by lazy {
            view.findViewById(R.id.mmt_address_search_fragment_toolbar)
        }
        val recycler: RecyclerView by lazy {
            view.findViewById(R.id.mmt_address_search_fragment_places_recycler)
        }
        val addressInput: MiniInputField by lazy {
            view.findViewById(R.id.mmt_address_search_fragment_address_input)
        }
        val pinOnMapView: TextView by lazy {
            view.findViewById(R.id.pin_on_map)
        }
        /**
         * The view is looked up as MiniCircularLoadingIndicator but exposed as a plain View, since
         * only show and hide are used.
         */
        val loadingIndicator: View by lazy {
            view.findViewById<MiniCircularLoadingIndicator>(R.id.mmt_address_search_loading_indicator)
        }
    }

    companion object {
        /**
         *  To display AddressSearchFragment the hosting activity must implement MiniFragmentOwner
         */
        fun createFragment(config: AddressSearchConfig): AddressSearchFragment {
            return AddressSearchFragment().apply {
                // supportsBackNavigation is stored a second time, as its own boolean under a
                // separate key, next to the parcelled config.
                arguments = bundleOf(
                    "arg:config_key" to config,
                    "arg::MiniFragmentSupportsBackNavigation" to config.supportsBackNavigation
                )
            }
        }
    }
}
