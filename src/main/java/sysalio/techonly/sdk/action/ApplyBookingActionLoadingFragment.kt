/*
 * Shows a loading screen while one vehicle or booking action runs through the shared view model,
 * then passes its result or error on to a listener. newInstance stores a parcelable config in the
 * arguments, and onCreate reads it back. The config's action picks the layout and the label texts.
 * onViewCreated connects result and error events to the listener, shows the spinner and dispatches
 * the action once per instance. retryAction dispatches it again. The listener comes from the
 * hosting activity, which must be a ScreenComponentFactory whose component is a
 * NavigationListenerProvider.
 */
package sysalio.techonly.sdk.action

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.action.VehicleAction2 as VehicleAction
import com.sysalio.minisharing.R
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import kotlinx.android.parcel.Parcelize
import kotlin.reflect.KClass

class ApplyBookingActionLoadingFragment : BaseMiniFragment<MiniBookingViewModel, ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener>() {
    private lateinit var viewStore: ViewStore
    private lateinit var config: ApplyBookingActionLoadingFragmentConfig
    /**
     * Lazy, so config is read only on first access; reading this before onCreate assigns config
     * throws UninitializedPropertyAccessException.
     */
    val instanceId: String by lazy { config.instanceId }

    /**
     * When no listener is set, the fragment reports itself as inactive.
     */
    override fun isActive(): Boolean = listener?.isAvailable() ?: false

    override val viewModelClass: KClass<MiniBookingViewModel> = MiniBookingViewModel::class

    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing arguments throw IllegalArgumentException with this message; a stored value of
        // another type fails the cast with ClassCastException.
        config = requireNotNull(arguments) { "Mini Throw if null. " }
            .getParcelable<Parcelable>(ARG_CONFIG) as ApplyBookingActionLoadingFragmentConfig
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutRes(), container, false)
    }

    @LayoutRes
    private fun getLayoutRes() =
        if (config.actionData is VehicleAction.PrepareVehicle) {
            R.layout.fragment_apply_booking_action_loading_like_info_w_actions
        } else {
            R.layout.fragment_apply_booking_action_loading
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the spinner started in onViewCreated when the view is torn down.
        viewStore.loadingIndicator.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewStore = ViewStore(view)

        bindLoadingState()

        // Observers are bound to viewLifecycleOwner, so a recreated view does not stack duplicate
        // observers; an event reaches the listener only when getContentIfNotHandled returns
        // content.
        viewModel.results.observe(
            viewLifecycleOwner,
            Observer { result ->
                result.getContentIfNotHandled()?.also { event ->
                    listener?.onResult(this, event)
                }
            }
        )
        viewModel.errors.observe(
            viewLifecycleOwner,
            Observer { result ->
                result.getContentIfNotHandled()?.also { event ->
                    listener?.onActionError(this, event)
                }
            }
        )

        viewStore.loadingIndicator.show()

        // Dispatched once per fragment instance, so recreating the view does not send it again.
        if (!actionDispatched) {
            actionDispatched = true
            viewModel.dispatch(config.actionData)
        }
    }

    /**
     * Lives on the instance, so a new view on the same fragment skips the dispatch, but a fragment
     * instance recreated by the system starts at false and dispatches again.
     */
    private var actionDispatched = false

    override fun createListener(): ApplyBookingActionLoadingListener {
        val fragmentClass = ApplyBookingActionLoadingFragment::class
        val id = instanceId
        val provider = try {
            (activity as ScreenComponentFactory)
                .newFragmentComponent(fragmentClass, id) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            // Calls newFragmentComponent a second time only to name the class it actually returned
            // in the message.
            throw RuntimeException(
                StringBuilder()
                    .append("The MiniNavListenerProvider (i.e. ")
                    .append((activity as ScreenComponentFactory).newFragmentComponent(fragmentClass, id).javaClass.canonicalName)
                    .append(") ")
                    .append("returned by the MiniFragmentOwner needs to be a subclass of ")
                    .append(NavigationListenerProvider::class.java.canonicalName)
                    .append('.').toString(),
                e
            )
        }
        // The lookup uses both the listener type and the instance id, so separate instances of
        // this fragment can get separate listeners.
        return provider.getNavigationListener(ApplyBookingActionLoadingListener::class, instanceId)
    }

    private fun bindLoadingState() {
        // Create, CreateAndStartNewBooking and Update share the "creating" label; any other
        // VehicleAction subtype throws NoWhenBranchMatchedException as soon as the view is
        // created.
        viewStore.subtitleView.text = when (config.actionData) {
            is VehicleAction.BookingAction.CreateBooking,
            is VehicleAction.BookingAction.CreateAndStartNewBooking,
            is VehicleAction.BookingAction.UpdateBooking ->
                getString(R.string.app_mini_loading_creating_your_booking)
            is VehicleAction.BookingAction.StartBooking ->
                getString(R.string.app_mini_loading_starting_your_booking)
            is VehicleAction.BookingAction.CancelBooking ->
                getString(R.string.app_mini_loading_canceling_your_booking)
            is VehicleAction.BookingAction.EndBooking ->
                getString(R.string.app_mini_loading_ending_your_booking)
            is VehicleAction.BookingAction.ExtendBooking ->
                getString(R.string.app_mini_loading_extending_your_booking)
            is VehicleAction.TriggerPasswordReset ->
                getString(R.string.app_mini_general_label_loading)
            is VehicleAction.PairVehicle ->
                getString(R.string.app_mini_coupling_label_title)
            is VehicleAction.PrepareVehicle ->
                getString(R.string.app_mini_vehicle_couple_prepare_loading_title)
            else -> throw NoWhenBranchMatchedException()
        }

        // Only PrepareVehicle makes the title visible; for other actions the title keeps whatever
        // visibility the layout gives it.
        when (config.actionData) {
            is VehicleAction.PrepareVehicle -> {
                viewStore.titleView.visibility = View.VISIBLE
                viewStore.titleView.text = getString(R.string.app_mini_coupling_label_title)
            }
        }
    }

    /**
     * Skips the actionDispatched guard and sends the same action again; its outcome arrives
     * through the observers set up in onViewCreated.
     */
    fun retryAction() {
        viewModel.dispatch(config.actionData)
    }

    @Parcelize
    data class ApplyBookingActionLoadingFragmentConfig(
        val instanceId: String = "",
        val actionData: VehicleAction
    ) : Parcelable

    /**
     * Rebuilt in each onViewCreated, so its views always belong to the current view.
     */
    data class ViewStore(val rootView: View) {
        val loadingIndicator: MiniCircularLoadingIndicator =
            rootView.findViewById(R.id.app_apply_booking_action_loading_fragment_loading_indicator)
        val titleView: TextView = rootView.findViewById(R.id.app_apply_booking_action_loading_fragment_title)
        val subtitleView: TextView = rootView.findViewById(R.id.app_apply_booking_action_loading_fragment_subtitle)
    }

    /**
     * The default listener reports itself as available and ignores both callbacks; subclasses
     * override only what they need.
     */
    open class ApplyBookingActionLoadingListener : Availability {
        override fun isAvailable(): Boolean = true
        open fun onResult(fragment: ApplyBookingActionLoadingFragment, result: MiniBookingResponse) {}
        open fun onActionError(fragment: ApplyBookingActionLoadingFragment, actionError: ApplyActionError) {}
    }

    companion object {
        /**
         * Keeping the config in the arguments lets the system hand it back to onCreate when it
         * recreates the fragment.
         */
        fun newInstance(config: ApplyBookingActionLoadingFragmentConfig) = ApplyBookingActionLoadingFragment().apply {
            arguments = bundleOf(
                ARG_CONFIG to config
            )
        }
    }
}

/**
 * The same key is used to write the config in newInstance and to read it in onCreate.
 */
private const val ARG_CONFIG = "arg::CreateBookingLoadingFragment::Config"
