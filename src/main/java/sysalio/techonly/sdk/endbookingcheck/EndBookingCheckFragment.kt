/*
 * Shows the checklist a user must pass before ending a vehicle booking and decides when the
 * booking may be reported as ended. The booking id is read from the fragment arguments, and the
 * view model is asked to load that booking. The fragment then reacts to the view model's LiveData
 * streams: the booking, the loading flag, one-off load errors and checklist updates. When a
 * booking arrives, the user's distance from the vehicle's parking area decides whether the
 * listener hears onBookingEnded at once or a home-zone dialog is shown first. Pressing OK on that
 * dialog also ends the booking.
 */
package sysalio.techonly.sdk.endbookingcheck

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import sysalio.techonly.sdk.compat.BundleBuilder
import sysalio.techonly.sdk.datepicker.MiniInfoDialog
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.endbookingcheck.VehicleCheckListViewModel.LoadState
import sysalio.techonly.sdk.endbookingcheck.VehicleCheckListViewModel.UpdateType
import sysalio.techonly.sdk.endbookingcheck.VehicleCheckListViewModel.VehicleCheckListUpdate
import sysalio.techonly.sdk.logging.Logger
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import com.sysalio.minisharing.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.maps.android.SphericalUtil
import com.garvevik.minisharing.R as MiniSharingR
import com.garvevik.minisharing.businesslayer.model.MiniBooking
import com.garvevik.minisharing.businesslayer.model.toLocation
import com.garvevik.minisharing.screens.bookingcheck.model.CheckItemType
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.garvevik.mtools.map.businesslayer.model.Location
import com.garvevik.mtools.map.businesslayer.model.toLatLng
import kotlin.reflect.KClass

/**
 * Acts as the owner of its own MiniInfoDialog instances. Through the ListenerProvider side, button
 * presses on those dialogs come back to this fragment.
 */
class EndBookingCheckFragment :
    BaseMiniFragment<VehicleCheckListViewModel, EndBookingCheckFragment.EndBookingCheckListener>(),
    MiniInfoDialog.ListenerProvider {
    /**
     * Created once per fragment instance and attached to the RecyclerView in setupRecycler.
     * Checklist updates replace its items.
     */
    private val checkAdapter: CheckItemAdapter = CheckItemAdapter()
    /**
     * Set in onViewCreated. Any access before that, including a call to setLeaveMessage, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewStore: ViewStore
    private lateinit var config: EndBookingCheckConfig
    private var viewCache: HashMap<Int, View>? = null

    override val viewModelClass: KClass<VehicleCheckListViewModel>
        get() = VehicleCheckListViewModel::class

    /**
     * Carries only the booking id across the fragment arguments Bundle. Equality, hash and
     * parcelling all depend on that single field, so two configs with the same id are
     * interchangeable.
     */
    class EndBookingCheckConfig(val bookingId: String) : Parcelable {

        /**
         * Returns 0 because the parcel holds only a string and no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bookingId)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other is EndBookingCheckConfig && bookingId == other.bookingId) return true

            return false
        }

        override fun hashCode(): Int {
            return bookingId.hashCode()
        }

        override fun toString(): String {
            return "EndBookingCheckConfig(bookingId=$bookingId)"
        }

        class ConfigCreator : Parcelable.Creator<EndBookingCheckConfig> {
            /**
             * Reads back the single string written by writeToParcel. The !! throws if the parcel
             * holds no string at that position.
             */
            override fun createFromParcel(parcel: Parcel): EndBookingCheckConfig {
                return EndBookingCheckConfig(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<EndBookingCheckConfig?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<*> = ConfigCreator()
        }
    }

    /**
     * Every method has a default body, so a subclass overrides only the callbacks it needs. By
     * default isAvailable reports false, and the back-navigation handler queries it.
     */
    abstract class EndBookingCheckListener : Availability {
        override fun isAvailable(): Boolean {
            return false
        }

        open fun onBookingEnded(booking: MiniBooking) {}
        open fun onLeaveMessage(message: String?) {}
    }

    companion object Factory {
        private const val ARG_CONFIG: String = "end_booking_check_fragment:arg_config"

        fun newInstance(config: EndBookingCheckConfig): EndBookingCheckFragment {
            val fragment = EndBookingCheckFragment()
            // Besides the config, the bundle carries a boolean flag under a fixed key for the base
            // fragment to read.
            fragment.arguments = BundleBuilder.bundleOf(
                ARG_CONFIG to config,
                "arg::MiniFragmentSupportsBackNavigation" to true
            )
            return fragment
        }

        /**
         * Throws IllegalArgumentException when the Bundle is null or has no config under
         * ARG_CONFIG, so the fragment must be created through newInstance.
         */
        fun fromBundle(arguments: Bundle?): EndBookingCheckConfig {
            return arguments?.getParcelable<EndBookingCheckConfig>(ARG_CONFIG)
                ?: throw IllegalArgumentException("Mini Throw if null. ")
        }
    }

    /**
     * Each view is looked up only on first access and then cached by lazy. The lambdas keep a
     * reference to the inflated root view for as long as the ViewStore lives.
     */
    private class ViewStore(view: View) {
        val toolbar: MaterialToolbar by lazy { view.findViewById<MaterialToolbar>(MiniSharingR.id.toolbar) }
        val recyclerView: RecyclerView by lazy { view.findViewById<RecyclerView>(MiniSharingR.id.check_recycler) }
        val messageContainer: View by lazy {
            view.findViewById<RelativeLayout>(MiniSharingR.id.end_booking_message_container)
        }
        val messageText: TextView by lazy {
            view.findViewById<TextView>(MiniSharingR.id.end_booking_message_line_preview_text)
        }
        val endButton: MaterialButton by lazy { view.findViewById<MaterialButton>(MiniSharingR.id.end_booking_button) }
        val loadingIndicator: MiniCircularLoadingIndicator by lazy {
            view.findViewById<MiniCircularLoadingIndicator>(MiniSharingR.id.loading_indicator)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_end_booking_check, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewStore and config must be assigned before the observers and click listeners are
        // registered, because those callbacks read both fields.
        viewStore = ViewStore(view)
        config = fromBundle(arguments)
        setupBackNavigation(viewStore.toolbar, R.drawable.ic_arrow_back) {
            listener?.isAvailable()
        }
        setupRecycler()
        bindClickListeners()
        observeViewModel()

        // Loading starts only after observeViewModel, so no booking, loading or checklist update
        // is emitted before an observer exists.
        viewModel.loadBooking(config.bookingId)
    }

    private fun bindClickListeners() {
        viewStore.endButton.setOnClickListener {
            viewModel.completeBooking(config.bookingId, viewModel.bookingId)
        }

        viewStore.messageContainer.setOnClickListener {
            listener?.onLeaveMessage(viewModel.bookingId)
        }
    }

    /**
     * All observers use viewLifecycleOwner. They stop when the view is destroyed and are added
     * again the next time the view is created.
     */
    private fun observeViewModel() {
        with(viewModel) {
            booking.observe(viewLifecycleOwner, Observer { booking ->
                checkParkingArea(booking)
            })

            loadingState.observe(viewLifecycleOwner, Observer { isLoading ->
                setLoading(isLoading)
            })

            // An error is acted on only when contentIfNotHandled yields a value.
            loadState.observe(viewLifecycleOwner, Observer { event ->
                event.contentIfNotHandled?.let { loadState -> onBookingError(loadState) }
            })

            checkList.observe(viewLifecycleOwner, Observer { checkList ->
                applyCheckList(checkList)
            })
        }
    }

    /**
     * The end button is disabled for the whole time the loading indicator is visible, so
     * completeBooking cannot be triggered while a request is in progress.
     */
    private fun setLoading(isLoading: Boolean) {
        viewStore.endButton.isEnabled = !isLoading

        if (isLoading) {
            viewStore.loadingIndicator.show()
        } else {
            viewStore.loadingIndicator.hide()
        }
    }

    /**
     * The adapter is always refreshed first. Only updates other than FIRST_FETCH can raise the
     * failure dialog, so the first load of the list never shows it.
     */
    private fun applyCheckList(update: VehicleCheckListUpdate) {
        val items = update.items
        checkAdapter.updateItems(items)
        when (update.updateType) {
            UpdateType.FIRST_FETCH -> return
            else -> Unit
        }

        // The dialog shows if even one hard check is unmet. For example, items [hard met, hard
        // unmet] show it, while [soft unmet] alone does not. Its identifier is null, so its OK
        // button does not end the booking.
        if (items.any { item -> !item.isCheckMet && item.type == CheckItemType.HARD_CHECK }) {
            MiniInfoDialog.show(
                MiniInfoDialog.Config(
                    null,
                    true,
                    R.string.app_mini_booking_end_fail_popup_label_title, null,
                    R.string.app_mini_booking_end_fail_popup_label_subtitle, null,
                    R.string.mmt_core_generic_text_ok,
                    null
                ),
                this
            )
        }
    }

    /**
     * Only the two general error types produce a snackbar. Every other LoadState is ignored here.
     */
    private fun onBookingError(loadState: LoadState) {
        when (loadState) {
            is LoadState.EndBookingGeneralError, is LoadState.LoadGeneralError -> {
                showErrorSnackbar(R.string.app_mini_loading_error_ending_booking, null)
            }

            else -> Unit
        }
    }

    private fun setupRecycler() {
        viewStore.recyclerView.adapter = checkAdapter
    }

    override fun clearState() {
        viewCache?.clear()
    }

    /**
     * Logs the throwable, which is null for current callers, and then shows a short snackbar on
     * the fragment's root view.
     */
    private fun showErrorSnackbar(@StringRes messageId: Int, throwable: Throwable?) {
        Logger.e(throwable)
        val snackbar = CustomSnackbar.make(view, CustomSnackbar.Duration.LENGTH_SHORT)
        snackbar.setTextResId(messageId)
        snackbar.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearState()
    }

    /**
     * The activity must implement ScreenComponentFactory. The component it returns for this
     * fragment class must be a NavigationListenerProvider, otherwise the ClassCastException is
     * rethrown with the component's class name in the message.
     */
    override fun createListener(): EndBookingCheckListener {
        val fragmentClass = EndBookingCheckFragment::class
        val provider: NavigationListenerProvider
        try {
            provider = (activity as ScreenComponentFactory)
                .newFragmentComponent(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    (activity as ScreenComponentFactory)
                        .newFragmentComponent(fragmentClass, null)!!.javaClass.canonicalName +
                    ") " + "returned by the MiniFragmentOwner needs to be a subclass of " +
                    NavigationListenerProvider::class.java.canonicalName + '.',
                e
            )
        }
        // Throws ClassCastException if the provider returns a listener of another type.
        return provider.getNavigationListener(EndBookingCheckListener::class, null) as EndBookingCheckListener
    }

    /**
     * The identifier string must match the one checked in onPositiveClick. That match is what
     * makes OK on this dialog end the booking.
     */
    private fun showHomeZoneDialog() {
        MiniInfoDialog.show(
            MiniInfoDialog.Config(
                "EndBookingCheckFragment::HomeZone::Dialog",
                true,
                R.string.app_mini_active_booking_error_homearea_title, null,
                R.string.app_mini_active_booking_error_homearea_message, null,
                R.string.mmt_core_generic_text_ok,
                null
            ),
            this
        )
    }

    /**
     * Without a user location or a parking area, nothing can be measured, so the booking is
     * treated as ended directly.
     */
    private fun checkParkingArea(booking: MiniBooking) {
        val userLocation = viewModel.location?.toLocation()
        val parkingArea = booking.vehicle?.parkingInformation?.parkingArea

        if (parkingArea == null || userLocation == null) {
            listener?.onBookingEnded(booking = booking)
            return
        }

        val parkingAreaLocation = Location(parkingArea.lat, parkingArea.lng)
        val distance = SphericalUtil.computeDistanceBetween(
            userLocation.toLatLng(),
            parkingAreaLocation.toLatLng()
        )

        // Example: with a radius of 200 and a computed distance of 350, the user is outside the
        // area, and canCheckVehicle decides between ending and the dialog. A distance of exactly
        // 200 is not greater, so the booking ends.
        if (distance > parkingArea.radius) {
            if (viewModel.canCheckVehicle(booking.vehicle)) {
                listener?.onBookingEnded(booking = booking)
            } else {
                showHomeZoneDialog()
            }
        } else {
            listener?.onBookingEnded(booking = booking)
        }
    }

    /**
     * Must be called after onViewCreated, since it writes to viewStore. A null message restores
     * the default "leave message" label.
     */
    fun setLeaveMessage(message: String?) {
        viewStore.messageText.text =
            message ?: getString(R.string.app_mini_end_booking_label_leave_message)
        viewModel.setBookingId(message)
    }

    override fun createListener(identifier: String?): MiniInfoDialog.ButtonListener {
        return object : MiniInfoDialog.ButtonListener {
            override fun onNegativeClick(
                dialogFragment: MiniInfoDialog,
                identifier: String?
            ) {
                super.onNegativeClick(dialogFragment, identifier)
            }

            override fun onPositiveClick(
                dialogFragment: MiniInfoDialog,
                identifier: String?
            ) {
                // Only the home-zone dialog ends the booking here. It uses the booking the view
                // model currently holds and throws IllegalArgumentException if none has been
                // loaded.
                if (identifier == "EndBookingCheckFragment::HomeZone::Dialog") {
                    listener?.onBookingEnded(
                        viewModel.booking.value
                            ?: throw IllegalArgumentException("Mini Throw if null. ")
                    )
                }
            }
        }
    }
}
