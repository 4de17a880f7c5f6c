/*
 * Shows a list of vehicles and forwards user actions to a host-supplied Listener. The view model
 * loads the vehicles, and its observed LiveData drive the loading indicator, an error snackbar and
 * the adapter's items. Arguments must hold a VehiclesListFragmentConfig, which newInstance writes
 * and onCreate reads. Views are bound in onViewCreated before the observers attach and the first
 * load starts, and the empty-view observer registered there is removed in onDestroyView.
 */
package sysalio.techonly.sdk.vehiclelist

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import sysalio.techonly.sdk.datepicker.MiniInfoDialog
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.emptyview.EmptyViewObserver
import sysalio.techonly.sdk.itemdecoration.ItemSpacing
import sysalio.techonly.sdk.itemdecoration.SpacingItemDecoration
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import com.sysalio.minisharing.R
import com.garvevik.minisharing.businesslayer.model.Vehicle
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.android.parcel.Parcelize

class VehiclesListFragment : BaseMiniFragment<VehicleListViewModel, VehiclesListFragment.Listener>(), MiniInfoDialog.ListenerProvider {

    /**
     * Travels in the fragment arguments as a Parcelable, so it is restored with the fragment.
     */
    @Parcelize
    data class VehiclesListFragmentConfig(val backEnabled: Boolean) : Parcelable

    /**
     * Every callback defaults to a no-op, so a host overrides only the events it handles.
     */
    abstract class Listener : Availability {
        open fun onAddVehicleClicked(vehicle: Vehicle?) {}
        open fun onVehicleInfoClicked(vehicle: Vehicle) {}
        open fun onVehicleActionClicked(vehicle: Vehicle) {}
        open fun onVehicleSelected(vehicle: Vehicle) {}
    }

    /**
     * Looks up each child view once per created view and is rebuilt on every onViewCreated.
     */
    private class Views(rootView: View) {
        val recyclerView: RecyclerView = rootView.findViewById(R.id.app_mmt_vehicles_fragment_recycler_view)
        val addButton: ImageView = rootView.findViewById(R.id.app_mmt_vehicles_fragment_add_button)
        val emptyListButton: View = rootView.findViewById(R.id.app_mmt_vehicles_fragment_empty_list_button_add_vehicle)
        val emptyListGroup: View = rootView.findViewById(R.id.app_mmt_vehicles_fragment_empty_list_group)
        val loadingIndicator: MiniCircularLoadingIndicator = rootView.findViewById(R.id.app_mmt_vehicles_fragment_loading_indicator)
        val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.app_mmt_vehicles_fragment_swipe_refresh_layout)
    }

    /**
     * Passed to the adapter in setUpViews, so it must be injected before the view is created.
     */
    @Inject lateinit var picasso: Picasso

    private lateinit var viewStore: Views
    private lateinit var config: VehiclesListFragmentConfig
    private lateinit var adapter: VehicleListAdapter
    private lateinit var emptyViewObserver: EmptyViewObserver

    override val viewModelClass: KClass<VehicleListViewModel> = VehicleListViewModel::class

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails fast when the fragment was not built through newInstance, because config is
        // lateinit and has no fallback.
        config = arguments?.getParcelable<VehiclesListFragmentConfig>(ARGUMENT_KEY_CONFIG)
            ?: throw IllegalArgumentException("Mini Throw if null. ")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.app_mini_vehicles_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before setUpViews and observeViewModel, since both read viewStore.
        viewStore = Views(view)

        setUpViews()

        observeViewModel()
        // The observers are attached first and the load is started afterwards.
        viewModel.loadVehicles()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in setUpViews; otherwise the adapter field would keep an
        // observer holding the destroyed view's RecyclerView.
        adapter.unregisterAdapterDataObserver(emptyViewObserver)
    }

    // The listener is resolved through the navigation listener provider of the owning activity.
    override fun createListener(): Listener? {
        val fragmentClass = this::class
        val navigationListenerProvider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            // Rethrows with the actual provider class name so a wrongly typed provider is easy to
            // identify.
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null).javaClass.canonicalName +
                    ") " + "returned by the MiniFragmentOwner needs to be a subclass of " +
                    NavigationListenerProvider::class.java.canonicalName + '.',
                e
            )
        }
        // The result may be null, which is why every call site uses listener?.
        return navigationListenerProvider.getNavigationListener(Listener::class, null) as Listener?
    }

    /**
     * Returns null for every identifier, so dialogs shown by this fragment get no button listener.
     */
    override fun createListener(identifier: String?): MiniInfoDialog.ButtonListener? = null

    private fun setUpViews() {
        // The primary click selects a vehicle, the secondary click opens its info, and the item
        // click triggers its action.
        adapter = VehicleListAdapter(requireContext(), picasso).apply {

            primaryClickListener = {
                listener?.onVehicleSelected(it.vehicle)
            }

            secondaryClickListener = {
                listener?.onVehicleInfoClicked(it.vehicle)
            }

            itemClickListener = {
                listener?.onVehicleActionClicked(it.vehicle)
            }

        }

        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val spacingDefault = resources.getDimensionPixelSize(R.dimen.margin_default)
        val spacingVertical = resources.getDimensionPixelSize(R.dimen.margin_vertical_medium)

        // The three spacings differ only in whether the first and third values use the vertical
        // margin or the default margin.
        viewStore.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                ItemSpacing(spacingDefault, spacingDefault, spacingVertical, spacingDefault),
                ItemSpacing(spacingVertical, spacingDefault, spacingDefault, spacingDefault),
                ItemSpacing(spacingVertical, spacingDefault, spacingVertical, spacingDefault)
            )
        )
        // A new observer is created for each view, registered on the new adapter, and later
        // unregistered in onDestroyView.
        emptyViewObserver = EmptyViewObserver(viewStore.recyclerView, viewStore.emptyListGroup)
        adapter.registerAdapterDataObserver(emptyViewObserver)
        viewStore.recyclerView.layoutManager = linearLayoutManager
        viewStore.recyclerView.adapter = adapter

        viewStore.addButton.setOnClickListener {
            // Clicks are ignored until the view model reports hasLoaded, and the selected vehicle
            // passed on may be null.
            if (viewModel.hasLoaded) {
                listener?.onAddVehicleClicked(viewModel.getSelectedVehicle())
            }
        }

        viewStore.emptyListButton.setOnClickListener {
            if (viewModel.hasLoaded) {
                listener?.onAddVehicleClicked(viewModel.getSelectedVehicle())
            }
        }

        viewStore.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadVehicles()
            // The swipe spinner is cleared at once, and load progress is shown only through
            // loadingIndicator.
            viewStore.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner, Observer {

            if (it) {
                viewStore.loadingIndicator.show()
            } else {
                viewStore.loadingIndicator.hide()
            }

        })

        viewModel.errorEvents.observe(viewLifecycleOwner, Observer {
            // getContentIfNotHandled yields the content once, so an error shows a single snackbar
            // even when the observer re-attaches after view recreation. The snackbar always shows
            // the same generic network error text.
            it?.getContentIfNotHandled()?.run {
                CustomSnackbar.make(requireView(), CustomSnackbar.Duration.LENGTH_SHORT).apply {
                    setTextResId(R.string.mmt_core_module_unknown_network_error)
                }.show()
            }
        })

        viewModel.vehicleList.observe(viewLifecycleOwner, Observer {
            // Replaces the adapter's items with the latest list on each emission.
            adapter.updateItems(it.vehicles)
        })
    }

    /**
     * Shows an info dialog with the generic error title, the given message resource and an OK
     * button. This fragment is passed as the dialog's listener provider.
     */
    fun showErrorDialog(messageRes: Int) {
        MiniInfoDialog.show(
                MiniInfoDialog.Config(
                        null,
                        false,
                        R.string.generic_label_error_title, null,
                        messageRes, null,
                        R.string.mmt_core_generic_text_ok,
                        null
                ),
                this
        )
    }

    /**
     * Lets the host trigger a fresh load, the same way a swipe-to-refresh does.
     */
    fun reload() {
        viewModel.loadVehicles()
    }

    companion object {
        private const val ARGUMENT_KEY_CONFIG = "args::VehiclesList::config"

        /**
         * Defaults to backEnabled = false. Besides the config, it also writes backEnabled as a
         * plain boolean under a second arguments key.
         */
        fun newInstance(
                config: VehiclesListFragmentConfig = VehiclesListFragmentConfig(false)
        ) = VehiclesListFragment().apply {
            arguments = bundleOf(
                    ARGUMENT_KEY_CONFIG to config,
                    "arg::MiniFragmentSupportsBackNavigation" to config.backEnabled
            )
        }
    }

}
