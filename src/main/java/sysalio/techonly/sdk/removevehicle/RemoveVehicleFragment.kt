/*
 * Presents a confirmation screen for removing one vehicle, whose data arrives as a parcelable
 * config in the fragment arguments. Tapping confirm only notifies the navigation listener; the
 * vehicle is removed by id only when requestRemoval is called, which hands the request to the view
 * model. The fragment observes three one-shot view model events: a successful removal is forwarded
 * to the listener, loading disables the button and shows the indicator, and errors open an info
 * dialog for an active-trip error code or a snackbar otherwise. Instances should come from
 * factory, because onViewCreated throws when the config argument is absent.
 */
package sysalio.techonly.sdk.removevehicle

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import sysalio.techonly.sdk.datepicker.MiniInfoDialog
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.errors2.ResponseHeadersException
import sysalio.techonly.sdk.logging.Logger
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import com.sysalio.minisharing.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.garvevik.minisharing.ViewIds
import com.garvevik.minisharing.businesslayer.model.Vehicle
import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import kotlinx.android.parcel.Parcelize

class RemoveVehicleFragment :
    BaseMiniFragment<RemoveVehicleViewModel, RemoveVehicleFragment.NavListenerAdapter>(),
    MiniInfoDialog.ListenerProvider {

    private lateinit var config: RemoveVehicleConfig
    private lateinit var viewStore: ViewStore

    /**
     * Each view is looked up lazily on first access, and a fresh ViewStore is built every time
     * onViewCreated runs, so it never holds views from an earlier view hierarchy.
     */
    private class ViewStore(view: View) {
        val toolbar: MaterialToolbar by lazy {
            view.findViewById(ViewIds.fragment_app_mini_remove_vehicle_overview_toolbar)
        }
        val confirmButton: MaterialButton by lazy {
            view.findViewById(ViewIds.fragment_app_mini_remove_vehicle_overview_confirm_button)
        }
        val loadingIndicator: MiniCircularLoadingIndicator by lazy {
            view.findViewById(ViewIds.fragment_app_mini_remove_vehicle_overview_loading_indicator)
        }
    }

    /**
     * Every hook defaults to an empty body, so an implementation overrides only the events it
     * handles.
     */
    abstract class NavListenerAdapter : Availability {
        open fun onConfirmClicked(fragment: RemoveVehicleFragment) {}

        open fun onRemovalConfirmed(fragment: RemoveVehicleFragment) {}

        open fun onErrorShown(fragment: RemoveVehicleFragment) {}
    }

    override val viewModelClass = RemoveVehicleViewModel::class

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(
            R.layout.app_mini_remove_vehicle_overview_fragment,
            container,
            false
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The config must be read here, before any click can reach requestRemoval; missing
        // arguments throw IllegalArgumentException at this point.
        this.config = arguments.configFrom()
        this.viewStore = ViewStore(view)
        setupBackNavigation(viewStore.toolbar, R.drawable.ic_arrow_back_black) {
            listener?.isAvailable()
        }
        setupConfirmClick()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Resolves the navigation listener through the provider that the hosting activity supplies.
    override fun createListener(): NavListenerAdapter {
        val fragmentClass = RemoveVehicleFragment::class
        val provider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null)
                as NavigationListenerProvider
        } catch (e: ClassCastException) {
            // The message names the concrete class the owner returned and the base type it was
            // expected to extend.
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    "${(activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null).javaClass.canonicalName}) " +
                    "returned by the MiniFragmentOwner needs to be a subclass of " +
                    "${NavigationListenerProvider::class.java.canonicalName}.",
                e
            )
        }
        // This is an unchecked cast, so a listener of any other type, or null, throws here.
        return provider.getNavigationListener(NavListenerAdapter::class, null) as NavListenerAdapter
    }

    /**
     * Returns null for every tag, so no dialog shown by this fragment receives a button listener
     * from it.
     */
    override fun createListener(tag: String?): MiniInfoDialog.ButtonListener? = null

    private fun setupConfirmClick() {
        // The click does not start the removal; it only reports the tap to the listener.
        viewStore.confirmButton.setOnClickListener { listener?.onConfirmClicked(this) }
    }

    private fun observeViewModel() {
        viewModel.removedResult.observe(viewLifecycleOwner) {
            // Comparing with true treats null and false alike, so only a true result reaches the
            // listener.
            if (it.getContentIfNotHandled() == true) {
                listener?.onRemovalConfirmed(this)
            }
        }

        viewModel.errorResult.observe(viewLifecycleOwner) {
            // The listener is notified before the dialog or snackbar appears.
            it.getContentIfNotHandled()?.let { error ->
                listener?.onErrorShown(this)
                handleViewModelError(error)
            }
        }

        viewModel.loadingResult.observe(viewLifecycleOwner) {
            // A null content counts as not loading, so the button is re-enabled and the indicator
            // hidden.
            updateState(loading = it.getContentIfNotHandled() ?: false)
        }
    }

    fun requestRemoval() {
        // Needs onViewCreated to have run first, since config is lateinit; an earlier call throws
        // UninitializedPropertyAccessException.
        viewModel.removeVehicle(config.vehicle.id)
    }

    private fun updateState(loading: Boolean) {
        // Disabling the button while a request is running keeps further taps from notifying the
        // listener again.
        viewStore.confirmButton.isEnabled = !loading
        if (loading) {
            viewStore.loadingIndicator.show()
        } else {
            viewStore.loadingIndicator.hide()
        }
    }

    private fun handleViewModelError(actionError: RemoveVehicleViewModel.ActionError) {
        Logger.e(actionError.throwable)
        val throwable = actionError.throwable
        // Only this one server error code gets a dialog; any other throwable, including a
        // ResponseHeadersException carrying a different code, falls through to the snackbar.
        if (throwable is ResponseHeadersException &&
            throwable.errorCode == MiniServerErrorCode.DEMATCHING_FAILED_ACTIVE_TRIP_EXISTS
        ) {
            val config = MiniInfoDialog.Config(
                null,
                true,
                R.string.app_mini_vehicle_couple_error_title_dematching_failed_active_trip_exists,
                null,
                R.string.app_mini_vehicle_couple_error_subtitle_dematching_failed_active_trip_exists,
                null,
                R.string.mmt_core_generic_text_ok,
                null
            )
            MiniInfoDialog.show(config, this@RemoveVehicleFragment)
        } else {
            // Errors without a message fall back to the generic error string.
            val message = actionError.message ?: getString(R.string.generic_label_error_default)
            CustomSnackbar.make(view, CustomSnackbar.Duration.LENGTH_SHORT).apply {
                setText(message)
                show()
            }
        }
    }

    /**
     * Being Parcelable lets the whole vehicle travel inside the arguments bundle; showBackButton
     * defaults to true.
     */
    @Parcelize
    data class RemoveVehicleConfig(
        val vehicle: Vehicle,
        val showBackButton: Boolean = true
    ) : Parcelable

    companion object Factory {
        private const val ARG_CONFIG =
            "remove_vehicle_overview_fragment:arg_config"

        fun factory(config: RemoveVehicleConfig): RemoveVehicleFragment {
            return RemoveVehicleFragment().apply {
                // The back-navigation flag is stored under its own key next to the config.
                arguments = bundleOf(
                    "arg::MiniFragmentSupportsBackNavigation" to config.showBackButton,
                    ARG_CONFIG to config
                )
            }
        }

        /**
         * Declared on a nullable Bundle, so a missing bundle and a missing key both end in the
         * same IllegalArgumentException.
         */
        fun Bundle?.configFrom(): RemoveVehicleConfig =
            this?.getParcelable<RemoveVehicleConfig>(ARG_CONFIG)
                ?: throw IllegalArgumentException("Mini Throw if null. ")
    }
}
