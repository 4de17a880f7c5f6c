/*
 * Shows a vehicle's drivers in a refreshable list, with a toolbar action for adding a driver. The
 * fragment reads a Config holding the vehicle from its arguments and passes that vehicle to
 * DriverListViewModel in onViewCreated. It then wires up the views and observes the view model's
 * live data, which updates the list items and whether the add-driver menu item is enabled.
 * Navigation callbacks go to a DriversListNavListener obtained from the hosting activity's
 * component factory. Swipe-to-refresh, the error snackbar's retry action and reload each call
 * fetchUpdatedVehicle.
 */
package sysalio.techonly.sdk.drivers

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import sysalio.techonly.sdk.compat.BundleBuilder
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.drivers2.DriverListItem
import sysalio.techonly.sdk.itemdecoration.ItemSpacing
import sysalio.techonly.sdk.itemdecoration.SpacingItemDecoration
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import com.sysalio.minisharing.R
import com.google.android.material.appbar.MaterialToolbar
import com.garvevik.minisharing.businesslayer.model.Vehicle
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.squareup.picasso.Picasso
import kotlinx.android.parcel.Parcelize
import kotlin.reflect.KClass

internal class VehicleDriversListFragment :
    BaseMiniFragment<DriverListViewModel, VehicleDriversListFragment.DriversListNavListener>() {

    companion object {

        /**
         * Stores the config under CONFIG_ARGUMENT, where the lazy config property reads it back,
         * together with a back-navigation flag set to true.
         */
        fun newInstance(config: Config) = VehicleDriversListFragment().apply {
            arguments = BundleBuilder(
                Pair(CONFIG_ARGUMENT, config),
                Pair("arg::MiniFragmentSupportsBackNavigation", true)
            )
        }

        private const val CONFIG_ARGUMENT = "args::VehicleDriversList::config"
    }

    lateinit var picasso: Picasso

    /**
     * Throws if the arguments are missing or lack the config, so the fragment must be built
     * through newInstance.
     */
    private val config by lazy {
        arguments?.getParcelable<Config>(CONFIG_ARGUMENT)
            ?: throw IllegalArgumentException("Mini Throw if null. ")
    }

    private lateinit var adapter: DriverListItem
    private lateinit var viewStore: ViewStore

    override val viewModelClass: KClass<DriverListViewModel>
        get() = DriverListViewModel::class

    /**
     * Both callbacks default to doing nothing, so a host overrides only the ones it needs.
     */
    abstract class DriversListNavListener : Availability {
        open fun onAddDriver(vehicle: Vehicle) {
        }

        open fun onDriverSelected(driverEmail: String, vehicle: Vehicle) {
        }
    }

    @Parcelize
    data class Config(
        val vehicle: Vehicle
    ) :
        Parcelable {

        override fun toString(): String = "VehicleDriversListFragmentConfig(vehicle=$vehicle)"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading the lazy property here makes a missing config fail when the fragment is created
        // rather than later when its view is built.
        config
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.app_mini_fragment_vehicle_drivers_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewStore = ViewStore(view)
        // Runs before setupViews, which reads viewModel.vehicle for the initial menu state and in
        // the driver click handler.
        viewModel.loadVehicle(config.vehicle)
        setupViews()
        observeViewModel()
    }

    // Resolves the navigation listener through the provider that the hosting activity hands out for this fragment.
    override fun createListener(): DriversListNavListener {
        val fragmentClass = this::class
        // When the cast fails, the error message calls newFragmentComponent a second time so it
        // can name the type that was actually returned.
        val navListenerProvider = try {
            (activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. ${
                    (activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, null).javaClass.canonicalName
                }) returned by the MiniFragmentOwner needs to be a subclass of ${NavigationListenerProvider::class.java.canonicalName}.",
                e
            )
        }
        return navListenerProvider.getNavigationListener(DriversListNavListener::class, null) as DriversListNavListener
    }

    /**
     * Each view is looked up on first access and then cached. A new store is created in every
     * onViewCreated, so it always refers to the current view hierarchy.
     */
    private class ViewStore(rootView: View) {

        val toolbar: MaterialToolbar by lazy {
            rootView.findViewById<MaterialToolbar>(R.id.app_mini_vehicle_drivers_list_toolbar)
        }
        val recyclerView: RecyclerView by lazy {
            rootView.findViewById<RecyclerView>(R.id.app_mini_vehicle_drivers_list_recyclerview)
        }
        val loadingIndicator: MiniCircularLoadingIndicator by lazy {
            rootView.findViewById<MiniCircularLoadingIndicator>(R.id.app_mini_vehicle_drivers_list_loading_indicator)
        }
        val swipeRefreshLayout: SwipeRefreshLayout by lazy {
            rootView.findViewById<SwipeRefreshLayout>(R.id.app_mini_vehicle_drivers_list_swipe_refresh_layout)
        }
    }

    private fun setupViews() {

        viewStore.swipeRefreshLayout.apply {
            setOnRefreshListener {
                viewModel.fetchUpdatedVehicle()
                // Clears the swipe spinner at once; progress for the fetch is shown by
                // loadingIndicator through loadingLive instead.
                viewStore.swipeRefreshLayout.isRefreshing = false
            }
        }

        viewStore.toolbar.apply {
            setupBackNavigation(this, R.drawable.ic_arrow_back) {
                listener?.isAvailable()
            }

            // Returns true for every item, so any click counts as handled, even for ids other than
            // add-driver.
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.app_mini_vehicle_drivers_list_add_driver -> listener?.onAddDriver(config.vehicle)
                }
                true
            }
        }

        // Sets the initial enabled state before screenDataLive delivers its first value.
        updateAddDriverButton(viewModel.vehicle)

        // Passes data.model as the driver email, together with the view model's vehicle rather
        // than config.vehicle.
        adapter = DriverListItem(picasso = picasso).also { adapter ->
            adapter.setOnDriverClickListener { data -> listener?.onDriverSelected(data.model, viewModel.vehicle) }
        }

        viewStore.recyclerView.apply {
            setAdapter(this@VehicleDriversListFragment.adapter)

            // Both sizes come from dimension resources and are combined into three ItemSpacing
            // sets for the decoration.
            val smallItemSpacing = this@VehicleDriversListFragment.resources.getDimensionPixelSize(R.dimen.margin_default)
            val largeItemSpacing = this@VehicleDriversListFragment.resources.getDimensionPixelSize(R.dimen.margin_vertical_medium)

            addItemDecoration(
                SpacingItemDecoration(
                    ItemSpacing(smallItemSpacing, smallItemSpacing, largeItemSpacing, smallItemSpacing),
                    ItemSpacing(largeItemSpacing, smallItemSpacing, smallItemSpacing, smallItemSpacing),
                    ItemSpacing(largeItemSpacing, smallItemSpacing, largeItemSpacing, smallItemSpacing)
                )
            )
        }
    }

    /**
     * Enabled only when both counts are non-null and invited does not exceed allowed. For example,
     * allowed 3 and invited 3 gives enabled; invited 4 gives disabled; a null allowed count gives
     * disabled.
     */
    private fun updateAddDriverButton(vehicle: Vehicle) {
        with(viewStore.toolbar.menu.findItem(R.id.app_mini_vehicle_drivers_list_add_driver)) {
            val numberOfPeersAllowed = vehicle.numberOfPeersAllowed
            val numberOfPeersInvited = vehicle.numberOfPeersInvited
            isEnabled =
                numberOfPeersAllowed != null && numberOfPeersInvited != null && numberOfPeersInvited <= numberOfPeersAllowed
        }
    }

    private fun observeViewModel() {

        viewModel.apply {
            // Each emission refreshes both the add-driver menu item and the adapter's items.
            screenDataLive.observe(viewLifecycleOwner) { screenData ->
                updateAddDriverButton(screenData.vehicle)
                adapter.updateItems(screenData.listItems)
            }

            loadingLive.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) viewStore.loadingIndicator.show() else viewStore.loadingIndicator.hide()
            }

            errorEventsLive.observe(viewLifecycleOwner) { error ->
                if (error?.contentIfNotHandled != null) {
                    CustomSnackbar.make(requireView(), CustomSnackbar.Duration.LENGTH_SHORT).apply {
                        setTextResId(R.string.mmt_core_module_unknown_network_error)
                        setActionResId(R.string.mmt_core_generic_retry) {
                            viewModel.fetchUpdatedVehicle()
                        }
                    }.show()
                }
            }
        }

    }

    /**
     * Lets a host trigger the same fetch that swipe-to-refresh triggers.
     */
    fun reload() {
        viewModel.fetchUpdatedVehicle()
    }
}
